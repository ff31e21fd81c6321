/*
 * Data holder for a page item whose only field is a title, exposed through a getter.
 */
package app.section;

public class PageItem {
    private String title;

    public String getTitle() {
        return title;
    }
}
