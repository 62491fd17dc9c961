/*
 * Holds a name, an id and an int image. All three are final and set only by the constructor, so an
 * entry never changes after it is built.
 */
package com.pritedor.shobhit.crazyfantasy.Modals;

// A drawer entry.
public class ItemCategory {

    private final String name;
    private final int id;
    private final int image;

    public ItemCategory(String name, int id, int image) {
        this.name = name;
        this.id = id;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }
}
