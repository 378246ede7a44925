/*
 * Robolectric screen tests for the circle area: the post detail with its comments and likes, the
 * topic list opening a post or its pictures, the message assistant list, and the picture and
 * folder pickers. Each test runs against the server from ServerTestCase. Its `server.circle` keeps
 * the comments and like counts, so a test can check what actually reached it. waitFor polls until
 * an asynchronous load has landed. FakeMedia supplies three pictures in two folders and must be
 * registered under the "media" authority before a picker screen is built. The helpers log in, set
 * a nickname through the real profile editor, open post "11" and run the like animation to its
 * end.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.quicktohire.ImageDetailsActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.mine.EditPersonalInfoActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.activity.opportunity.TopicDetailActivity;
import com.bj58.quicktohire.model.CircleNewMessage;
import com.bj58.quicktohire.utils.TimeFormatter;
import com.bj58.common.component.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleScreensTest extends ServerTestCase {

    /** The phone's pictures: two in DCIM, one in Pictures; no thumbnails. */
    public static class FakeMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns copy the caller's projection, so each added row must be exactly as wide
            // as that projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("thumbnails")) {
                return cursor;
            }
            String[] paths = {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/Pictures/c.jpg"};
            for (int i = 0; i < paths.length; i++) {
                // A two-column projection gets an id and a path; any other width gets the path
                // alone. For example, row 0 is {1, "/sdcard/DCIM/a.jpg"} or
                // {"/sdcard/DCIM/a.jpg"}.
                cursor.addRow(projection.length == 2 ? new Object[] {i + 1, paths[i]} : new Object[] {paths[i]});
            }
            return cursor;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Logs in (the stand-in's users have no nickname); saves the nickname, if any, in the profile editor. */
    private void logInWithNickname(String nickname) throws Exception {
        // ServerTestCase's users start without a nickname, so passing null leaves the user without
        // one; the topic test depends on this.
        logIn("13800138000");
        if (nickname != null) {
            saveNickname(nickname);
        }
    }

    private void saveNickname(String nickname) {
        // setupActivity takes the editor through create, start and resume so that the save button
        // is wired before it is clicked.
        EditPersonalInfoActivity editor = Robolectric.setupActivity(EditPersonalInfoActivity.class);
        ((EditText) editor.findViewById(R.id.nickname_edittext)).setText(nickname);
        editor.findViewById(R.id.save_button).performClick();
    }

    private DynamicDetailActivity openDetail() throws Exception {
        // Waits until the like count text is non-empty, which shows the post "11" load has reached
        // the views. Only then can tests compare texts.
        final DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("newsid", "11")).setup().get();
        waitFor(() -> activity.likeCountView.getText().length() > 0);
        return activity;
    }

    private void tapLike(DynamicDetailActivity activity) {
        tapLike(activity.findViewById(R.id.like_layout), activity.likeIcon);
    }

    /**
     * The click must start an animation on the icon, or getAnimation returns null here. Asking for
     * times 1000 and then 5000 starts the animation and drives it far past its end, so no real
     * frames are needed.
     */
    private void tapLike(View like, View icon) {
        like.performClick();
        android.view.animation.Animation anim = icon.getAnimation();
        anim.getTransformation(1000, new android.view.animation.Transformation());
        anim.getTransformation(5000, new android.view.animation.Transformation());
    }

    @Test
    public void detailShowsPostCommentsAndTakesCommentsAndLikes() throws Exception {
        final DynamicDetailActivity activity = openDetail();
        ListView list = (ListView) activity.findViewById(R.id.dynamic_comment_list_view);
        assertEquals("#找工作# 今天面试成功了", ((TextView) activity.findViewById(R.id.detail_content)).getText().toString());
        assertEquals("2", activity.likeCountView.getText().toString());
        assertEquals(2, list.getCount()); // header and the one comment
        assertEquals(TimeFormatter.formatTime(1700000100000L),
                ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_time)).getText().toString());

        // Logging in after the screen is open only works because the send and like buttons read
        // the login state when clicked.
        logInWithNickname("小张");
        activity.findViewById(R.id.circle_comment_send).performClick();
        // An empty field is refused locally with a toast, before any request is made.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.comment_edittext)).setText(" 加油 ");
        activity.findViewById(R.id.circle_comment_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server receives the text trimmed (" 加油 " becomes "加油"), and the new comment sits at
        // index 0, ahead of the existing one. The list grows from 2 to 3.
        assertEquals("加油", server.circle.commentsOf("11").get(0).get("content"));
        assertEquals(3, list.getCount());

        tapLike(activity);
        // The count changes on screen straight after the tap (2 to 3, then back to 2). The server
        // only catches up later, so its count is polled.
        assertEquals("3", activity.likeCountView.getText().toString());
        waitFor(() -> server.circle.likeCount("11") == 3);
        tapLike(activity);
        assertEquals("2", activity.likeCountView.getText().toString());
        waitFor(() -> server.circle.likeCount("11") == 2);
    }

    @Test
    public void failedRefreshKeepsTheComments() throws Exception {
        DynamicDetailActivity activity = openDetail();
        ListView list = (ListView) activity.findViewById(R.id.dynamic_comment_list_view);
        server.stop();
        activity.refreshLayout.setRefreshing(true);
        // The listener is called directly, since no swipe gesture is simulated.
        new RefreshListener(activity).onRefresh();
        waitFor(() -> !activity.refreshLayout.isRefreshing());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void longCommentIsRefusedAndLoggedOutLikeOpensLogin() throws Exception {
        DynamicDetailActivity activity = openDetail();
        activity.findViewById(R.id.like_layout).performClick();
        assertEquals(LoginingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logInWithNickname("小张");
        // One character over the 100 allowed by the toast's rule.
        char[] text = new char[101];
        Arrays.fill(text, '好');
        ((EditText) activity.findViewById(R.id.comment_edittext)).setText(new String(text));
        activity.findViewById(R.id.circle_comment_send).performClick();
        waitFor(() -> "评论不超过100个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.circle.commentsOf("11").size());
    }

    @Test
    public void topicListsPostsThatOpenDetailAndViewer() throws Exception {
        // Topic "7" lists two posts. Row 0 opens the detail for newsid "11". Its second grid
        // picture opens the viewer at position 1.
        final TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topicid", "7")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.topic_list_view);
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("newsid"));

        GridView grid = (GridView) row.findViewById(R.id.photo_images);
        // Position 1 is the second picture of the row's three.
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("position", -1));
        ImageDetailsActivity images = Robolectric.buildActivity(ImageDetailsActivity.class, viewer).setup().get();
        assertEquals(1, ((HackyViewPager) images.findViewById(R.id.image_pager)).getCurrentItem());
        // The indicator is 1-based: position 1 of three pictures reads "2/3".
        assertEquals("2/3", ((TextView) images.findViewById(R.id.image_indicator)).getText().toString());

        // A user without a nickname is sent to the profile editor; with one, the like counts.
        logInWithNickname(null);
        // Without a nickname, the like sends the user to the profile editor and the count stays at
        // "2". Once a nickname is saved, the same like raises the server count to 3.
        row.findViewById(R.id.like_layout).performClick();
        assertEquals(EditPersonalInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", ((TextView) row.findViewById(R.id.like_count_tv)).getText().toString());
        saveNickname("小张");
        // The row is not an activity, so its like layout and like button are passed in directly.
        tapLike(row.findViewById(R.id.like_layout), row.findViewById(R.id.like_btn));
        waitFor(() -> server.circle.likeCount("11") == 3);
    }

    @Test
    public void assistantListsTheGivenMessages() {
        ArrayList<CircleNewMessage> messages = new ArrayList<CircleNewMessage>();
        for (String name : new String[] {"小王", "小李"}) {
            CircleNewMessage m = new CircleNewMessage();
            m.nickname = name;
            messages.add(m);
        }
        // The list shows exactly the messages passed in the "newmsglist" extra: two messages give
        // two rows.
        DynamicAssistant activity = Robolectric.buildActivity(DynamicAssistant.class,
                new Intent().putExtra("newmsglist", messages)).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.dynamic_assistant_list_view)).getCount());
    }

    @Test
    public void folderScreenListsFoldersAndReturnsTheChosenOne() throws Exception {
        // The folder list counts 3: one all-pictures entry plus DCIM and Pictures. Choosing DCIM
        // returns result code 153601 with its full path and its last path segment as the title.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        final SelectPictureFolderActivity activity = Robolectric.setupActivity(SelectPictureFolderActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.folder_list);
        waitFor(() -> list.getCount() == 3);
        assertEquals("&/*/%/$/@/#folder_all_images", list.getItemAtPosition(0));
        // The test does not fix the order of the two folders, so DCIM's row (1 or 2) is looked up
        // before clicking.
        int dcim = list.getItemAtPosition(1).equals("/sdcard/DCIM") ? 1 : 2;
        list.performItemClick(null, dcim, dcim);
        assertEquals(153601, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM", shadowOf(activity).getResultIntent().getStringExtra("FOLDER_PATH"));
        assertEquals("DCIM", shadowOf(activity).getResultIntent().getStringExtra("TITLE"));
    }

    @Test
    public void picturesAreCheckedPreviewedAndFilteredByFolder() {
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        SelectPictureActivity activity = Robolectric.setupActivity(SelectPictureActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.picture_grid);
        assertEquals(3, grid.getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.iv_select).performClick();
        // The preview shows the checked picture; unselecting it there unchecks it in the grid.
        activity.findViewById(R.id.preview_button).performClick();
        // Runs work posted to the main looper so the preview exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The preview's views are found in this activity's own window, not in a newly started
        // activity.
        View pager = activity.getWindow().getDecorView();
        assertEquals("1 / 1", ((android.widget.TextView) pager.findViewById(R.id.tv_activity_photo_indicator)).getText().toString());
        pager.findViewById(R.id.select_icon).performClick();
        assertEquals(0, activity.getSelectedList().size());
        pager.findViewById(R.id.select_tv).performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), shadowOf(activity).getResultIntent().getStringArrayListExtra("paths"));

        // A fresh picker is used, so no selection is carried over from the preview run.
        activity = Robolectric.setupActivity(SelectPictureActivity.class);
        grid = (GridView) activity.findViewById(R.id.picture_grid);
        activity.findViewById(R.id.folder_button).performClick();
        // Delivers a result to the folder screen the button just started, as if it had returned.
        // Pictures holds only c.jpg, so the grid drops to 1. Sending the all-pictures entry brings
        // it back to 3.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 153601,
                new Intent().putExtra("FOLDER_PATH", "/sdcard/Pictures").putExtra("TITLE", "Pictures"));
        assertEquals(1, grid.getCount());
        activity.findViewById(R.id.folder_button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 153601,
                new Intent().putExtra("FOLDER_PATH", "&/*/%/$/@/#folder_all_images").putExtra("TITLE", "所有图片"));
        assertEquals(3, grid.getCount());
    }
}
