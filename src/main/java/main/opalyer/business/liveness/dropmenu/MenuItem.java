package main.opalyer.business.liveness.dropmenu;

/**
 * One line of a DropPopMenu: an id and the text shown.
 */
public class MenuItem {

    private final int itemId;
    private final String itemTitle;

    public MenuItem(int itemId, String itemTitle) {
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
