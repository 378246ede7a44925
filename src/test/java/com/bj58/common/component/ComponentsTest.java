/*
 * Drives the shared UI components inside a host activity under Robolectric and checks what reaches
 * their callbacks. HostActivity implements the callback interfaces and logs each call as a string,
 * so each test compares the whole list with the expected sequence. Clicks go through click, which
 * idles the main looper so that posted work, dialogs and pager updates settle before the next
 * assertion. The backend comes from ServerTestCase.
 */
package com.bj58.common.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ComponentsTest extends ServerTestCase {

    /** A host app's screen: records what the controls report. */
    public static class HostActivity extends FragmentActivity
            implements PagerActionCallback, ImageSelectCallback {
        /**
         * Each callback appends one line, so order and duplicates both count in the assertions.
         */
        final List<String> calls = new ArrayList<String>();

        public void onImageSelected(String url, boolean selected) { calls.add("select " + url + " " + selected); }

        public void onImageOperated(String url, int index) { calls.add("operate " + url + " " + index); }

        public void onSelectFinished() { calls.add("finish"); }

        public void onImagesReordered(List<String> images, int position) { calls.add(images + " " + position); }
    }

    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh host and an
     * empty calls list.
     */
    private final HostActivity host = Robolectric.setupActivity(HostActivity.class);

    private void idle() {
        // Runs everything queued on the main looper, including handler posts and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * The third setImages argument, 9, appears as the total in the select label checked below.
     */
    private LocalImageView showViewer(String mode, List<String> images, int start) {
        LocalImageView viewer = new LocalImageView();
        viewer.setMode(mode);
        viewer.setImages(images, null, 9);
        viewer.setStartPosition(start);
        // show commits through the fragment manager, so the idle below is needed before the
        // viewer's views exist.
        viewer.show(host.getSupportFragmentManager());
        idle();
        return viewer;
    }

    private View decor() {
        return host.getWindow().getDecorView();
    }

    /** The image the pager's current page loads. */
    private String shownImage(int pagerId) {
        // Pages carry their position as a tag; the child whose tag equals getCurrentItem is the
        // page on screen, because neighbouring pages are kept alive beside it.
        ViewPager pager = (ViewPager) decor().findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag().equals(pager.getCurrentItem())) {
                // Universal Image Loader returns the view's memory-cache key, which is the URI
                // followed by a size suffix, so callers compare only its start.
                return ImageLoader.getInstance().getLoadingUriForView(
                        (ImageView) pager.getChildAt(i).findViewById(R.id.spv_item_photo));
            }
        }
        return null;
    }

    /**
     * The buttons map to DialogInterface constants in order: first to BUTTON_POSITIVE, second to
     * BUTTON_NEUTRAL, third to BUTTON_NEGATIVE. The checkbox listener fires on setChecked, before
     * any click.
     */
    @Test
    public void dialogButtonsAndCheckboxCallTheirListeners() {
        final List<String> heard = new ArrayList<String>();
        Dialog dialog = new DialogBuilder(host).setMessage("删除吗？")
                .setFirstButton("保存", (d, which) -> heard.add("first " + which))
                .setSecondButton("确定", (d, which) -> heard.add("second " + which))
                .setThirdButton("取消", (d, which) -> heard.add("third " + which))
                .setCheckBox("不再提示", checked -> heard.add("checked " + checked)).create();
        dialog.show();
        assertEquals("删除吗？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.checkBox1)).setChecked(true);
        dialog.findViewById(R.id.positiveButton).performClick();
        dialog.findViewById(R.id.secondButton).performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(Arrays.asList("checked true", "first " + DialogInterface.BUTTON_POSITIVE,
                "second " + DialogInterface.BUTTON_NEUTRAL, "third " + DialogInterface.BUTTON_NEGATIVE), heard);
        assertEquals("保存", ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());
        // With only a second button set, the negative button still shows its default label and,
        // having no listener, dismisses the dialog.
        dialog = new DialogBuilder(host).setSecondButton("确定", null).create();
        dialog.show();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.negativeButton)).getText().toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectModeSelectsAndFinishes() {
        showViewer("SELECT_MODE", Arrays.asList("/sd/a.jpg", "/sd/b.jpg", "/sd/c.jpg"), 1);
        assertEquals("完成(0/9)", ((TextView) decor().findViewById(R.id.select_tv)).getText().toString());
        // Start position 1 shows as "2 / 3" because the indicator counts from one.
        assertEquals("2 / 3", ((TextView) decor().findViewById(R.id.tv_activity_photo_indicator)).getText().toString());
        click(decor(), R.id.unselect_icon);
        click(decor(), R.id.select_tv);
        // The unselect icon reports b.jpg as selected; the finish button reports the shown image
        // again and then finish.
        assertEquals(Arrays.asList("select /sd/b.jpg true", "select /sd/b.jpg true", "finish"), host.calls);
    }

    @Test
    public void deleteModeConfirmsAndDeletesTheShownImage() {
        LocalImageView viewer = showViewer("DELETE_MODE", Arrays.asList("/sd/a.jpg", "/sd/b.jpg", "/sd/c.jpg"), 1);
        // Delete mode hides the bottom bar.
        assertEquals(View.GONE, decor().findViewById(R.id.bottom_bar).getVisibility());
        click(decor(), R.id.delete_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.image_pager_confirm_tip),
                ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        click(dialog.getWindow().getDecorView(), R.id.secondButton);
        // Confirming is the dialog's second button; the viewer reports the URL with its index and
        // leaves the removal to the host.
        assertEquals(Arrays.asList("operate /sd/b.jpg 1"), host.calls);
        // The caller drops the image: the pager shows the next one and the count drops.
        viewer.setImages(Arrays.asList("/sd/a.jpg", "/sd/c.jpg"), null, 9);
        idle();
        assertTrue(shownImage(R.id.hvp_activity_photo_pager).startsWith("file:///sd/c.jpg_"));
        assertEquals("2 / 2", ((TextView) decor().findViewById(R.id.tv_activity_photo_indicator)).getText().toString());
        click(decor(), R.id.delete_tv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.secondButton);
        // A second delete reports c.jpg, still at index 1.
        assertEquals("operate /sd/c.jpg 1", host.calls.get(1));
    }

    @Test
    public void cancelOnTheLastImageClosesTheViewer() {
        showViewer("DELETE_MODE", Arrays.asList("/sd/a.jpg"), 0);
        click(decor(), R.id.delete_tv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.negativeButton);
        idle();
        // Cancelling on the only image reports nothing and closes the viewer, whose fragment is
        // tagged LocalImageView.
        assertEquals(0, host.calls.size());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("LocalImageView"));
    }

    @Test
    public void editModeReportsTheImage() {
        showViewer("EDIT_MODE", Arrays.asList("http://img/tiny/a.jpg", "http://img/tiny/b.jpg"), 1);
        click(decor(), R.id.edit_tv);
        // In edit mode, remote URLs behave like local paths: the edit button reports the URL and
        // its index.
        assertEquals(Arrays.asList("operate http://img/tiny/b.jpg 1"), host.calls);
    }

    /**
     * Makes the pager the host's content so clicks can find its buttons, then loads four images
     * and moves to a position.
     */
    private JobCompanyLocalImagePager companyPager(int position) {
        JobCompanyLocalImagePager pager = new JobCompanyLocalImagePager(host);
        host.setContentView(pager);
        pager.setImages(Arrays.asList("a", "b", "c", "d"));
        pager.setImagePosition(position);
        idle();
        return pager;
    }

    @Test
    public void moveToFrontReordersTheImages() {
        JobCompanyLocalImagePager pager = companyPager(2);
        click(pager, R.id.move_front_tv);
        // Moving index 2 to the front gives [c, a, b, d], reported with the image's old position,
        // 2.
        assertEquals(Arrays.asList("[c, a, b, d] 2"), host.calls);
        assertTrue(ShadowToast.showedToast(host.getString(R.string.moved_to_head)));
        // The caller takes the new order: the page shows the picture now at its index.
        pager.setImages(Arrays.asList("c", "a", "b", "d"));
        idle();
        assertTrue(shownImage(R.id.hvp_job_company_pager).startsWith("file://b_"));
        click(pager, R.id.set_cover_tv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.secondButton);
        // Set-as-cover reports the current order and position without changing them.
        assertEquals("[c, a, b, d] 2", host.calls.get(1));
    }

    @Test
    public void setAsCoverAsksThenReports() {
        click(companyPager(1), R.id.set_cover_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm label is on the second button; nothing is reported until it is clicked, and
        // the order stays [a, b, c, d].
        assertEquals(host.getString(R.string.set_cover_confirm),
                ((TextView) dialog.findViewById(R.id.secondButton)).getText().toString());
        assertEquals(0, host.calls.size());
        click(dialog.getWindow().getDecorView(), R.id.secondButton);
        assertEquals(Arrays.asList("[a, b, c, d] 1"), host.calls);
    }

    @Test
    public void selectViewSheetReportsTheChosenItem() {
        final List<String> heard = new ArrayList<String>();
        JobCompanySelectView view = new JobCompanySelectView(host);
        // setSheetItems is static, so the items apply to every JobCompanySelectView until they are
        // set again.
        JobCompanySelectView.setSheetItems("全职", "兼职");
        view.setFragmentManager(host.getSupportFragmentManager());
        view.setActionListener(new JobCompanySelectView.ActionListener() {
            public void onBeforeShow() { heard.add("before"); }

            public void onItemSelected(int index) { heard.add("item " + index); }
        });
        // A click calls onBeforeShow and opens the sheet as a dialog.
        view.performClick();
        idle();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        // The sheet holds the items at children 0 and 1 and the cancel row at child 2.
        assertEquals("取消", ((TextView) sheet.getChildAt(2)).getText().toString());
        sheet.getChildAt(1).performClick();
        assertEquals(Arrays.asList("before", "item 1"), heard);
    }
}
