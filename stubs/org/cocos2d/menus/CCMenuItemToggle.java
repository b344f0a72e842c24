// Stand-in for the cocos2d engine (no rendering): a menu entry that steps through its items when
// tapped, before it calls its selector.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] items;
    private int index;

    private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
        super(target, selector);
        this.items = items;
        setSelectedIndex(0);
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int i) {
        index = i;
        setContentSize(items[i].getContentSize());
    }

    public int selectedIndex() {
        return index;
    }

    public CCMenuItem selectedItem() {
        return items[index];
    }

    @Override
    public void activate() {
        if (isEnabled())
            setSelectedIndex((index + 1) % items.length);
        super.activate();
    }
}
