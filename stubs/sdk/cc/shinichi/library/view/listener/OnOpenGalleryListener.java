/* Stand-in for the preview's gallery/more/save actions (cc.shinichi.library, not served by Maven Central), written
 * from this app's listener: the gallery button, the "more" button (index and link of the shown picture) and the
 * save button. */
package cc.shinichi.library.view.listener;

public interface OnOpenGalleryListener {
    void openGallery();

    void clickMore(int index, String imgLink);

    void savePic(int index);
}
