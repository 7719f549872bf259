/*
 * Shows one picture as one pager page. newInstance puts the URL into the fragment's arguments, and
 * onCreateView reads it back and passes it, with a full-size ImageView, to SetImage.setimage.
 */
package com.alvivio.ken.volunteers.utils.viewPhoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;

/**
 * 显示一张图片
 */
public class ImageDetailFragment extends Fragment {

    private static final String KEY_URL = "url";

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        // The system keeps arguments, unlike constructor fields, when it recreates the fragment,
        // so the URL survives; create instances only through this method, or getArguments() is
        // null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        SetImage.setimage(getActivity(), getArguments().getString(KEY_URL), imageView);
        return imageView;
    }
}
