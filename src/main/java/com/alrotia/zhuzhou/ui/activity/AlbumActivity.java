/*
 * Lets the user pick local jpeg/png images from a grid and returns their paths to the caller.
 * initData reads the extras, fills imageList from the media store, then builds the adapter over
 * imageList with selectedList. The click callback adds or removes paths in the list it is given,
 * enforces the limit only when adding, and refreshes the counter on the button. onClick decides
 * between a cancelled and an OK result.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.ui.adapter.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册选图：传入 "dataList"（已选图片路径）和 "size"（最多可选张数，默认3），
 * 点击"完成"后以 RESULT_OK 返回 "dataList"（所选图片的完整路径，可为空），
 * 未传入图片且一张未选时以 RESULT_CANCELED 返回
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both when no extras bundle arrives and when the bundle lacks "size".
     */
    private static final int DEFAULT_SIZE = 3;

    private GridView gridView;
    private MyAdapter adapter;
    private List<String> imageList = new ArrayList<String>();     // 设备上的全部图片
    private ArrayList<String> selectedList = new ArrayList<String>(); // 已选图片
    /**
     * Checked only when adding, so a handed-in list longer than this is kept, but nothing more can
     * be added until enough paths are deselected.
     */
    private int size;
    /**
     * With this set, onClick returns RESULT_OK even after every handed-in image is deselected, and
     * the caller receives an empty list.
     */
    private boolean handedIn;   // 传入时已有图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        gridView = (GridView) findViewById(R.id.gv_album);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("相册");
        Bundle bundle = getIntent().getExtras();
        // Set before the bundle check so a missing extras bundle still gives the default limit.
        size = DEFAULT_SIZE;
        if (bundle != null) {
            ArrayList<String> dataList = bundle.getStringArrayList("dataList");
            if (dataList != null) {
                selectedList.addAll(dataList);
            }
            handedIn = !selectedList.isEmpty();
            size = bundle.getInt("size", DEFAULT_SIZE);
        }
        // Runs after size is final, so two handed-in paths with the default limit show "完成(2/3)".
        updateCount();

        loadImages();
        adapter = new MyAdapter(this, imageList, R.layout.item_album_grid, null, selectedList);
        adapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView mImageView, ImageView mSelect, int position, String item, List<String> mSelectedImage) {
                // Deselecting is allowed even at the limit, and it also clears the dark overlay
                // that selection adds.
                if (mSelectedImage.contains(item)) {   //取消选择
                    mSelectedImage.remove(item);
                    mSelect.setImageResource(R.mipmap.picture_unselected);
                    mImageView.setColorFilter(null);
                } else if (mSelectedImage.size() < size) {
                    mSelectedImage.add(item);
                    mSelect.setImageResource(R.mipmap.pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                } else {
                    showToast("最多只能选择" + size + "张图片");
                }
                // Runs on every branch, including the refused one, where the count does not
                // change.
                updateCount();
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * 查询设备上的 jpeg/png 图片，按修改时间倒序
     */
    private void loadImages() {
        // Only the DATA column (the file path) is requested, so it is read as column 0 below. The
        // selection joins the two MIME types with "or".
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor leaves imageList empty, which gives an empty grid.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            imageList.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateCount() {
        tvBtn.setText("完成(" + selectedList.size() + "/" + size + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBtn) {
            if (selectedList.isEmpty() && !handedIn) {   //未传入也未选图片：按取消返回
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", selectedList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
