// Stand-in for the cocos2d engine (no rendering): the node tree, with placement, running state,
// schedules and actions. The director ticks the running scene's tree once a frame.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    private final ArrayList<CCNode> children = new ArrayList<>();
    private final ArrayList<CCAction> actions = new ArrayList<>();
    private final ArrayList<Timer> timers = new ArrayList<>();
    private CCNode parent;
    private int zOrder;
    private float x, y, scaleX = 1, scaleY = 1;
    private CGPoint anchor = CGPoint.ccp(0, 0);
    private CGSize contentSize = CGSize.make(0, 0);
    private boolean visible = true, running, paused;

    private static class Timer {
        final String selector;
        final float interval;
        float elapsed;

        Timer(String selector, float interval) {
            this.selector = selector;
            this.interval = interval;
        }
    }

    /** Calls the target's public method of that name that takes as many arguments as given. */
    public static void perform(Object target, String selector, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(selector) && m.getParameterCount() == args.length) {
                try {
                    m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException(target.getClass().getName() + " has no public " + selector);
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z)
            i++;
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
        if (running)
            child.onEnter();
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child))
            return;
        if (child.running)
            child.onExit();
        if (cleanup)
            child.cleanup();
        child.parent = null;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<>(children))
            removeChild(child, cleanup);
    }

    public void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode child : new ArrayList<>(children))
            child.cleanup();
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void onEnter() {
        running = true;
        for (CCNode child : new ArrayList<>(children))
            child.onEnter();
    }

    public void onExit() {
        for (CCNode child : new ArrayList<>(children))
            child.onExit();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(x, y);
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setAnchorPoint(float ax, float ay) {
        anchor = CGPoint.ccp(ax, ay);
    }

    public void setContentSize(CGSize size) {
        contentSize = size;
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /** The box that the node covers in its parent's space. */
    public CGRect getBoundingBox() {
        float w = contentSize.width * Math.abs(scaleX), h = contentSize.height * Math.abs(scaleY);
        return CGRect.make(CGPoint.ccp(x - anchor.x * w, y - anchor.y * h), CGSize.make(w, h));
    }

    /** A point of the screen (engine space, y up) in this node's own space. */
    public CGPoint convertToNodeSpace(CGPoint p) {
        if (parent != null)
            p = parent.convertToNodeSpace(p);
        return CGPoint.ccp((p.x - x) / scaleX + anchor.x * contentSize.width,
                (p.y - y) / scaleY + anchor.y * contentSize.height);
    }

    public void schedule(String selector, float interval) {
        timers.add(new Timer(selector, interval));
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    public void unscheduleUpdate() {
        timers.removeIf(t -> t.selector.equals("update"));
    }

    /**
     * Unlike cocos2d, which starts an action as soon as it is run, this stub only queues it: tick
     * starts it on the first frame in which the node is running and not paused, so the action's
     * getTarget() stays null until then.
     */
    public void runAction(CCAction action) {
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void pauseSchedulerAndActions() {
        paused = true;
    }

    public void resumeSchedulerAndActions() {
        paused = false;
    }

    /** One frame: the node's schedules and actions, unless it is paused, then its children's. */
    void tick(float dt) {
        if (!running)
            return;
        if (!paused) {
            for (Timer t : new ArrayList<>(timers)) {
                if (!timers.contains(t))
                    continue;
                t.elapsed += dt;
                if (t.elapsed >= t.interval) {
                    t.elapsed -= t.interval;
                    // This passes the timer's interval, where cocos2d passes the time elapsed
                    // since the last call. For example, with interval 0 the method runs on every
                    // tick and receives 0, where cocos2d would receive the frame's time.
                    perform(this, t.selector, t.interval);
                }
            }
            for (CCAction a : new ArrayList<>(actions)) {
                if (!actions.contains(a))
                    continue;
                if (a.getTarget() == null)
                    a.start(this);
                if (a.step(dt))
                    actions.remove(a);
            }
        }
        for (CCNode child : new ArrayList<>(children))
            child.tick(dt);
    }
}
