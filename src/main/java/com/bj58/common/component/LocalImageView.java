/*
 * Fragment that shows LocalImagePager as an overlay on the activity's decor view instead of inside
 * its own container. onCreateView adds a black backdrop with the pager centred and fades it in;
 * onDestroyView fades it out and removes it 100 ms later. show and dismiss add and remove the
 * fragment through a back-stack transaction, and the hidden flag makes repeated calls do nothing.
 * Images, selection, limit, mode and start position are kept here and copied into each new
 * overlay, so set them before show.
 */
package com.bj58.common.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片展示类
 */
public class LocalImageView extends BaseFragment implements ImageActionListener{


	public void show(FragmentManager manager) {
		if (hidden) {
			hidden = false;
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(this,fragmentTag);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	public void dismiss() {
		if (!hidden) {
			// With the pager reference dropped, later setImages and setSelectedImages calls only
			// store their values until the next overlay is built.
			hidden = true;
			imagePager=null;
			getFragmentManager().popBackStack();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.remove(this);
			transaction.commit();
		}
	}

	private boolean hidden = true;
	private String fragmentTag = "LocalImageView";

	private LocalImagePager imagePager;
	View overlayView;
	ViewGroup decorView;
	private List<String> imageUrls=new ArrayList<String>();
	private List<String> selectedUrls=new ArrayList<String>();
	private int startPosition=0;
	private int imageCount=0;
	private String mode="SELECT_MODE";

	/**
	 * Copies both lists, so later changes by the caller do not reach the pager; null lists become
	 * empty. A live pager gets the mode first, because its setImages re-positions the pager, and
	 * that step reads the mode.
	 */
	public void setImages(List<String> localImages,List<String> localSelectedImages, int imagecount) {
		Log.d("asdf", "LocalImageView setImages:arg[3]");
		this.imageCount=imagecount;
		List<String> localupdate=new ArrayList<String>();
		if(localImages!=null){
			localupdate.addAll(localImages);
		}
		List<String> selectlocalupdate=new ArrayList<String>();
		if(localSelectedImages!=null){
			selectlocalupdate.addAll(localSelectedImages);
		}
		imageUrls=localupdate;
		selectedUrls=selectlocalupdate;
		if(imagePager!=null){
			imagePager.setMode(mode);
			imagePager.setImages(imageUrls,selectedUrls,imageCount);
		}
	}
	/**
	 * Only stored here; the pager picks it up on the next setImages call or overlay build.
	 */
	public void setMode(String m){
		mode=m;
	}
	public void setSelectedImages(List<String> localSelectedImages){
		if(imagePager!=null){
			// The list is passed on uncopied, and the call does nothing while no pager exists.
			imagePager.setSelectedChange(localSelectedImages);
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.layout_local_image_view, container, false);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void handleEntity(ProxyEntity proxyEntity) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hideKeyboard();
		overlayView = createOverlay();
		decorView = (ViewGroup) getActivity().getWindow().getDecorView();
		decorView.addView(overlayView);
		// Runs after createOverlay, so the pager already holds the images when it moves to
		// startPosition.
		setImagePosition(startPosition);
		overlayView.startAnimation(createFadeInAnimation());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		overlayView.startAnimation(createFadeOutAnimation());
		overlayView.postDelayed(new Runnable() {
			public void run() {
				decorView.removeView(overlayView);
			}
		}, 100);
		// Also reset here, so show works again after the fragment is destroyed by something other
		// than dismiss.
		hidden=true;
		super.onDestroyView();
	}

	private View createOverlay() {
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout overlayView = new RelativeLayout(getActivity());
		overlayView.setLayoutParams(rlp);
		View fadeView = new View(getActivity());
		fadeView.setBackgroundColor(0xff000000);
		fadeView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imagePager=new LocalImagePager(getActivity());
		imagePager.setLayoutParams(flp);
		// The mode is set before the images for the same reason as in setImages.
		imagePager.setMode(mode);
		imagePager.setImages(imageUrls,selectedUrls,imageCount);
		imagePager.setOnClick(this);
		overlayView.addView(fadeView);
		overlayView.addView(imagePager);
		return overlayView;
	}
	//有的时候可能输入框还会存在，所以要隐藏键盘
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive())
		{
			View view = getActivity().getCurrentFocus();
			if (view != null)
			{
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	//淡入动画
	private Animation createFadeInAnimation() {
		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(300);
		return alpha;
	}
	//淡出动画
	private Animation createFadeOutAnimation() {
		AlphaAnimation alpha = new AlphaAnimation(1, 0);
		alpha.setDuration(300);
		alpha.setFillAfter(true);
		return alpha;
	}

	//设置着急第一次显示那张
	public void setImagePosition(int i){
		if (imagePager == null)
			imagePager = new LocalImagePager(getActivity());
		imagePager.setImagePosition(i);;
	}
	public void setStartPosition(int i){
		// Must follow setImages, because the check uses the stored list: with three images, 5 or
		// -1 falls back to 0.
		if(i>=0&&i<imageUrls.size()){
			startPosition=i;
		}else{
			startPosition=0;
		}
	}
	@Override
	public void onBackClicked() {
		dismiss();
	}
}
