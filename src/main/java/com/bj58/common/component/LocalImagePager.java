/*
 * Full-screen image browser: a ViewPager of photo pages with a top bar, an "n / total" indicator,
 * select and unselect icons, and edit, select and delete buttons. setImages stores the strings;
 * showImages marks the old pages for rebuild, hands the adapter a copy whose http links use /big/
 * instead of /tiny/, and re-positions on the current item. Page changes keep currentImageUrl and
 * the indicator in step with the raw list. Button actions go to the hosting Context cast to
 * PagerActionCallback, and back requests go to the ImageActionListener set through setOnClick.
 */
package com.bj58.common.component;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.common.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片展示类
 */
public class LocalImagePager extends FrameLayout implements ViewPager.OnPageChangeListener,View.OnClickListener {

	/**
	 * Denominator of the select button text; only the three-argument setImages sets it.
	 */
	private int imageCount=0;
	Context context;
	LayoutInflater inflater;
	private LocalImagePagerAdapter pagerAdapter;
	//图片的删除位置
	List<Integer> removedPositions;
	//当前图片的链接
	private String currentImageUrl = null;
	//图片的链接（可能是file也可能是http）
	List<String> images;
	HackyViewPager viewPager;
	private IMImageView selectIcon;
	private IMImageView unselectIcon;
	/**
	 * Held by reference, not copied. Its size feeds the select button text, and updateSelectIcon
	 * compares currentImageUrl against it, so it must be non-null before either runs.
	 */
	private List<String> selectedImages;
	private ImageView backButton;
	/**
	 * Expected to be "SELECT_MODE", "DELETE_MODE" or "EDIT_MODE"; any other string leaves button
	 * visibility as laid out. It must be non-null before any image is positioned, since
	 * updateIndicator reads it.
	 */
	private String mode;
	
	public LocalImagePager(Context context) 
	{
		this(context, null);
	}

	public LocalImagePager(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Inflates the layout into this view and binds the adapter while it still has no images (count
	 * 0). Registers this view as the page listener and as the click listener for every button and
	 * icon; the one-argument constructor relies on this setup.
	 */
	public LocalImagePager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_local_image_pager, this);
		viewPager = (HackyViewPager) findViewById(R.id.hvp_activity_photo_pager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new LocalImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		backButton=(ImageView) findViewById(R.id.im_back);
		// With a translucent status bar, the placeholder strip is sized to the platform status bar
		// height so the content starts below it.
		if(DeviceUtils.isTranslucentStatus()){
			LinearLayout ll_statusbar=(LinearLayout) findViewById(R.id.ll_statusbar);
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) ll_statusbar.getLayoutParams();
			params.height=getStatusBarHeight();
			ll_statusbar.setLayoutParams(params);
		}
		//设置顶部栏的上边距
		topBar=(IMRelativeLayout) findViewById(R.id.title);
		RelativeLayout.LayoutParams titlep =(RelativeLayout.LayoutParams) topBar.getLayoutParams();
		titlep.setMargins(0, DisplayUtils.getTitleTopMargin(context), 0, 0);
		topBar.setLayoutParams(titlep);
	
		bottomBar=(IMRelativeLayout) findViewById(R.id.bottom_bar);
		selectIcon=(IMImageView) findViewById(R.id.select_icon);
		unselectIcon=(IMImageView) findViewById(R.id.unselect_icon);
		pageIndicator=(IMTextView) findViewById(R.id.tv_activity_photo_indicator);
		
		editButton=(IMTextView) findViewById(R.id.edit_tv);
		selectButton=(IMTextView) findViewById(R.id.select_tv);
		deleteButton=(IMTextView) findViewById(R.id.delete_tv);
		selectIcon.setOnClickListener(this);
		unselectIcon.setOnClickListener(this);
		editButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
  private IMRelativeLayout topBar;
  private IMRelativeLayout bottomBar;
  private IMTextView pageIndicator;
  private IMTextView editButton;
  private IMTextView selectButton;
  private IMTextView deleteButton;
	@Override
	public void onClick(View v) {
		// select_icon shows when the current image is already selected, so tapping it asks to
		// deselect (false); unselect_icon asks to select (true).
		switch (v.getId()) {
		case R.id.select_icon:
			((PagerActionCallback)context).onImageSelected(currentImageUrl, false);
			break;
		case R.id.unselect_icon:
			((PagerActionCallback)context).onImageSelected(currentImageUrl, true);
			break;
		case R.id.edit_tv:
			// Skips the report when there are no images or the current item lies past the end of
			// the list.
			if (viewPager != null && images != null) {
				int i = viewPager.getCurrentItem();
				if (i < images.size()) {
					((PagerActionCallback)context).onImageOperated(currentImageUrl, viewPager.getCurrentItem());
				}
			}
			
			break;
		case R.id.select_tv:
			// With nothing selected, the image on screen is offered for selection before finishing
			// is reported.
			if(selectedImages.size()==0){
				((PagerActionCallback)context).onImageSelected(currentImageUrl, true);
			}
			((PagerActionCallback)context).onSelectFinished();
			break;
		case R.id.delete_tv:
			showConfirmDialog();
			break;
		case R.id.im_back:
			clickListener.onBackClicked();
			break;
		default:
			break;
		}
	}
	/**
	 * 显示确认对话框
	 */
	private void showConfirmDialog(){
		new DialogBuilder(context).setInputVisible(false)
		.setMessageResource(R.string.image_pager_confirm_tip)
		.setSecondButton(R.string.confirm,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// indexOf finds the first match, so with duplicate strings the first copy's index
				// is reported. A URL no longer in the list is ignored.
				if(images!=null&&images.indexOf(currentImageUrl)>=0){
					((PagerActionCallback)context).onImageOperated(currentImageUrl, images.indexOf(currentImageUrl));
				}
				dialog.dismiss();
			}
		}).setThirdButton(R.string.cancel,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling while only one image remains also leaves the pager through the back
				// listener.
				if(images!=null&&images.size()==1){
					clickListener.onBackClicked();
				}
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * 移到指定位置显示
	 */
	public void setImagePosition(int i){
		// Needs a non-negative index. An index at or past the list size is ignored and leaves
		// currentImageUrl and the indicator unchanged.
		if (viewPager != null && images != null && images.size() > i) {
			currentImageUrl = images.get(i);
			viewPager.setCurrentItem(i);
			updateIndicator(i);
		}
	}

	/**
	 * 设置图片链接及默认选中的图片列表
	 */
	public void setImages(List<String> images,List<String> selected,int imageCount) {
		Log.d("asdf", "LocalImagePager setImages arg[3]");
		this.imageCount=imageCount;
		selectedImages=selected;
		this.images = images;
		if (pagerAdapter != null) {
			showImages();
		}
		// Example: 2 selected with a limit of 9 gives the image_pager_select label followed by
		// "(2/9)".
		selectButton.setText(getResources().getString(R.string.image_pager_select)+"("+selectedImages.size()+"/"+imageCount+")");

	}
	
	
	

	
	/**
	 * 标记已有页面待重建，换上新链接，并显示当前图片及序号
	 */
	private void showImages() {
		// Marks every position the adapter currently holds, e.g. 0, 1 and 2 for three old pages.
		// The adapter answers POSITION_NONE for those, so ViewPager rebuilds them with the new
		// links instead of keeping pages that show old images.
		removedPositions = new ArrayList<Integer>();
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			removedPositions.add(i);
		}
		pagerAdapter.setImageUrls(getBigImageUrl());
		// Runs after the adapter has the new list, so currentImageUrl and the indicator reflect
		// it.
		setImagePosition(viewPager.getCurrentItem());
	}

	/**
	 * 获取输入的所有链接指定的的默认大图的链接，
	 * 即把http链接中的/tiny/替换为/big/
	 */
	private List<String> getBigImageUrl() {
		if (images == null) return null;
		List<String> urls = new ArrayList<String>();
		for (String s : images)
		{
			// Only http strings are rewritten, and String.replace changes every /tiny/ in them;
			// local paths keep /tiny/. Order and size are preserved, so adapter positions match
			// indexes into images.
			if (s.startsWith("http://")) {
				s = s.replace(HTTP_TINY_IMAGE_URL_MARK, HTTP_BIG_IMAGE_URL_MARK);
			}
			urls.add(s);
		}
		return urls;
	}

	
	/**
	 * 只设置图片，不设置已选图片
	 */
	public void setImages(List<String> images) {
		Log.d("asdf", "LocalImagePager setImages arg[1]");
		this.images = images;
		if (pagerAdapter != null) {
			showImages();
		}
		
	}
	public void setMode(String mode){
		this.mode=mode;
		applyMode();
	}
	private void applyMode(){
		Log.d("asdf", "mMode:" + mode);
		// SELECT_MODE shows the bottom bar with the select button. DELETE_MODE shows only delete,
		// and EDIT_MODE shows edit and delete, with the bottom bar hidden in both.
		if(mode.equals("SELECT_MODE")){
			bottomBar.setVisibility(View.VISIBLE);
			selectButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}else if(mode.equals("DELETE_MODE")){
			bottomBar.setVisibility(View.GONE);
			selectButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		}else if(mode.equals("EDIT_MODE")){
			bottomBar.setVisibility(View.GONE);
			selectButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置新的已选图片列表，用于当已选图片改变时刷新此控件
	 */
	public void setSelectedChange(List<String> newSelected){
		selectedImages=newSelected;
		updateSelectIcon();
		selectButton.setText(getResources().getString(R.string.image_pager_select)+"("+selectedImages.size()+"/"+imageCount+")");
	}
	
	/**
	 * 获取图片链接（可能是file也可能是http）
	 */
	public List<String> getImages() {
		return images;
	}

	/**
	 * 清空页面
	 */
	public void setWipePage() {
		// Binding a fresh, empty adapter removes every page. images keeps its old value, and the
		// next setImages refills the pager.
		if (removedPositions != null)
			removedPositions.clear();
		pagerAdapter = new LocalImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}


	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override//viewpager切换是会调用
	public void onPageSelected(int position) {
		// currentImageUrl comes from the raw list, not the /big/ copy, so callbacks receive the
		// caller's original strings.
		currentImageUrl = images.get(position);
		updateIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	
	/**
	 * viewpager切换时候更新页面序号
	 */
	private void updateIndicator(int position) {
		if (pageIndicator != null)
			pageIndicator.setText((position + 1) + " / " + images.size());
		if(mode.equals("SELECT_MODE")){
			updateSelectIcon();
		}
		
	}
	
	/**
	 * viewpager切换时候在选中状态打开情况下，刷新选中icon
	 */
	private void updateSelectIcon(){
		// Shows select_icon when currentImageUrl equals any entry and unselect_icon otherwise. For
		// example, with selected [a, b] and current c, the loop reaches the last index without a
		// match and shows unselect_icon.
		if(selectedImages.size()==0){
			selectIcon.setVisibility(View.GONE);
			unselectIcon.setVisibility(View.VISIBLE);
		}else{
			for(int i=0;i<selectedImages.size();i++){
				if(currentImageUrl.equals(selectedImages.get(i))){
					selectIcon.setVisibility(View.VISIBLE);
					unselectIcon.setVisibility(View.GONE);
					break;
				}else{
					if(i==selectedImages.size()-1){
						selectIcon.setVisibility(View.GONE);
						unselectIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	//大图下载的监听类
	final ImageLoadingListener imageLoadingListener = new ImageLoadingListener() 
	{
		@Override
		public void onLoadingStarted(String imageUri, View view)
		{
		}

		// The adapter gives this one listener to every page. A failure turns its type into a toast
		// message, and the message stays null for any type not listed below.
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason)
		{
			String message = null;
			switch (failReason.getType())
			{
			case IO_ERROR: // 下载错误
				message = "下载错误";
				break;
			case DECODING_ERROR: // 图片无法显示
				message = "图片无法显示";
				break;
			case NETWORK_DENIED: // 网络有问题，无法下载
				message = "网络有问题，无法下载";
				break;
			case OUT_OF_MEMORY: // 图片太大无法显示
				message = "图片太大无法显示";
				break;
			case UNKNOWN: // 未知的错误
				message = "未知的错误";
				break;
			}
			ToastUtil.show(context, message);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view)
		{
		}
	};
	
	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight() {   
        int result = 0;   
        // Looks the height up by name among the platform's dimen resources and returns 0 when no
        // such resource exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");   
        if (resourceId > 0) {   
            result = getResources().getDimensionPixelSize(resourceId);   
        }   
        return result;   
    }   
	/**
	 * 缩略图的链接标识
	 */
	private static final String HTTP_TINY_IMAGE_URL_MARK = "/tiny/";
	
	/**
	 * 大图默认的链接标识
	 */
	private static final String HTTP_BIG_IMAGE_URL_MARK = "/big/";
	
	/**
	 * Null until setOnClick is called. The back button and the single-image cancel path call it
	 * directly, so it must be set before the pager is shown.
	 */
	ImageActionListener clickListener=null;
	public void setOnClick(ImageActionListener listener){
		clickListener=listener;
	}

}
