/*
 * Holds the online partner categories, each an id with a display name.
 */
package pl.jaltavo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of online partners; the list is empty until one is read.
 */
public class OnlinePartnersCategories {

    /**
     * Starts as an empty list, so callers need no null check when no categories were set.
     */
    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    public static class Category {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
