/*
 * Shows one image in a zoomable PhotoView and reports the image's loading state through a separate
 * state icon. onCreateView inflates the layout, sends taps to a PhotoTapListener, resolves the URL
 * to load, and starts an asynchronous load with this fragment as the ImageLoadingListener. The
 * loading callbacks drive stateView: a spinning loading icon on start, hidden on completion or
 * cancel, and an error icon on failure. onDestroyView stops the animation and drops the views and
 * listener. Every callback null-checks stateView first, so a load that finishes after the view is
 * gone changes nothing.
 */
package com.obdevo.tv.view.component;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.business.pic.Listener;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * Fragment for one image
 * use photoView library to display image
 */
@SuppressLint("ValidFragment")
public class PhotoFragment extends Fragment implements ImageLoadingListener {
	private PhotoView photoView;
	
	/**
	 * URL as passed to the constructor; getUrl returns it unchanged.
	 */
	private String url;
	private ImageView stateView;
	
	/**
	 * Scales the image exactly to the view, caches it in memory but never on disk, and applies the
	 * EXIF orientation.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
			.build();
	
	/**
	 * Package-private so PhotoTapListener can read it on each tap; it is null after onDestroyView.
	 */
	Listener listener;
	/**
	 * The URL actually loaded; null until onCreateView runs, and equal to url except for SMB
	 * storage.
	 */
	private String realUrl;
	
	/**
	 * Built on the first showLoading and reused after that; cleared in onDestroyView.
	 */
	private Animation loadingAnimation;
	
	/**
	 * Receives the tap listener and URL directly instead of through arguments, so the lint check
	 * on fragment constructors is suppressed here.
	 */
	@SuppressLint("ValidFragment")
	public PhotoFragment(Listener l, String url) {
		this.url = url;
		this.listener = l;
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_photo_view, container, false);
		stateView = (ImageView) v.findViewById(R.id.state_view);
		photoView  = (PhotoView) v.findViewById(R.id.photo_im);
		photoView.setOnViewTapListener(new PhotoTapListener(this));
		
		realUrl = url;
		// Only SMB URLs are rewritten through AuthProbe.convertUrl; any other storage type is
		// loaded as given.
		if (FileHelper.getStorageType(url) == StorageType.SMB) {
			realUrl = AuthProbe.convertUrl(url);
		}
		ImageLoaderUtils.displayImageWithListener(realUrl, photoView, displayOptions, this);
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Must run before stateView is nulled, because hideLoading stops the animation through
		// that view.
		hideLoading();
		
		photoView= null;
		stateView = null;
		listener = null;
		loadingAnimation = null;
	}

	public PhotoView getPhotoView() {
		return this.photoView;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public String getRealUrl() {
		return this.realUrl;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		showLoading();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// hideLoading first hides the spinner, then the same view is shown again with the error
		// icon in its place.
		hideLoading();
		
		if (stateView != null) {
			stateView.setImageResource(R.drawable.pic_loading_error);
			stateView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		hideLoading();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		hideLoading();
	}

	private void createLoadingAnimation() {
		// A full turn around the view's centre at constant speed, lasting 650 ms and repeating
		// until cleared.
		loadingAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation.setDuration(650);
		loadingAnimation.setRepeatCount(Animation.INFINITE);
	}
	private void startLoadingAnimation() {
		if (loadingAnimation == null) {
			createLoadingAnimation();
		}
		// stateView is not checked here; the only caller, showLoading, checks it before calling.
		stateView.startAnimation(loadingAnimation);
	}
	
	private void stopLoadingAnimation() {
		stateView.clearAnimation();
	}
	
	protected void showLoading() {
		if (stateView  != null) {
			stateView.setVisibility(View.VISIBLE);
			stateView.setImageResource(R.drawable.pic_loading);
			startLoadingAnimation();
		}
	}
	
	protected void hideLoading() {
		// Does nothing unless the view is visible, so repeated calls are harmless; it also hides
		// an error icon that is still showing.
		if (stateView  != null && stateView.getVisibility() == View.VISIBLE) {
			stopLoadingAnimation();
			stateView.setVisibility(View.GONE);
		}
	}
}
