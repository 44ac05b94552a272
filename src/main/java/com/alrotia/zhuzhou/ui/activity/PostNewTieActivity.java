/*
 * Lets the user write a titled post with up to three images and submit it under the tagId passed
 * in the intent. The list imgs backs the image grid and ends with a "camera_default" add tile
 * while it holds fewer than three images. The camera and album result handlers rewrite this list.
 * Submitting uploads the images one at a time, with each upload reply in onSuccess starting the
 * next. The returned values are joined with "|" and sent with the post, while num and picture
 * carry the chain's progress between callbacks.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.ui.adapter.GridImageAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.BitmapUtils;
import com.alrotia.zhuzhou.util.UserManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 发表新主题
 */

public class PostNewTieActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static int MY_PERMISSIONS_REQUEST_CAMERA = 10011;
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10012;
    @Bind(R.id.edt_title)
    EditText edtTitle;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.imgGridView)
    GridView imgGridView;
    @Bind(R.id.tv_post_tie)
    TextView tvPostTie;
    /**
     * Holds image paths for the grid, with the newest camera shot first and a trailing
     * "camera_default" entry as the add tile when fewer than three images are held.
     */
    private ArrayList<String> imgs;
    private GridImageAdapter adapter;
    private LayoutInflater layoutInflater;
    private TextView photograph, albums;
    private LinearLayout cancel;
    private PopupWindow popWindow;
    /**
     * Holds the file the camera was told to write. onActivityResult reads the photo path from here
     * because the capture is saved to this file.
     */
    private String mCurrentPhotoPath;
    private String imagePath;
    /**
     * Counts the uploads that succeeded in the current submit and picks the next image in
     * onSuccess. It is reset to 0 after any failure or post reply.
     */
    private int num = 0;
    /**
     * Holds the upload results joined with "|", for example "ra|rb" after two images, and is sent
     * as the post's picture argument.
     */
    private String picture;
    private CustomLoadingDialog dialog;
    private String tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 输入框弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_post_new_tie);
        // Views must be bound before initData, which sets the adapter and listener on imgGridView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // tvTitle comes from BaseActivity.
        tvTitle.setText("发表主题");
    }

    @Override
    public void initData() {
        super.initData();
        layoutInflater = LayoutInflater.from(this);
        tagId = getIntent().getStringExtra("tagId");
        imgs = new ArrayList<>();
        // The grid starts with only the add tile, so with no images chosen, index 0 holds the
        // placeholder.
        imgs.add("camera_default");
        adapter = new GridImageAdapter(this, imgs);
        imgGridView.setAdapter(adapter);
        imgGridView.setOnItemClickListener(this);
        dialog = new CustomLoadingDialog.Builder(this).setHint("提交中…").create();
    }

    @OnClick(R.id.tv_post_tie)
    public void onClick() {
        // The keyboard is hidden before validation, so toasts and the dialog are not covered by
        // it.
        CommonConstants.stopKeyboard(this);
        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            showToast("请输入标题!");
        } else if (TextUtils.isEmpty(edtContent.getText().toString())) {
            showToast("请输入帖子内容!");
        } else {
            dialog.show();
            // 有图片时先逐张上传图片，再发帖
            if (!imgs.get(0).contains("camera_default")) {
                // Only the first image is sent here; onSuccess sends the remaining images and then
                // the post. The index 0 check works because the placeholder is always kept last.
                AsyncHttpRequest.postImg(BitmapUtils.bitmapToString(imgs.get(0)), "jpg"
                        , UUID.randomUUID().toString().toUpperCase(), this);
            } else {
                // 没有图片的情况
                AsyncHttpRequest.postPostTie(edtTitle.getText().toString().trim(), edtContent.getText().toString().trim(), "", UserManager
                        .getInstance(this).getLastUserInfo().getLog_verify_code(), tagId, this);
            }
        }
    }

    /**
     * Drives the submit chain. For [a, b, placeholder], submit uploads a, then num becomes 1 and
     * size 3 uploads b. Next num becomes 2, imgs.get(2) is the placeholder, and the post goes out
     * with "ra|rb". For [a, placeholder], size 2 posts right after the first upload.
     */
    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        System.out.println("发帖：" + response.toString());
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // 图片上传结果
        if (AsyncHttpConfig.WHAT_10005 == what) {
            // A code of "0" is treated as success for both uploads and the post.
            if ("0".equals(code)) {
                num += 1;
                if (num == 1) {
                    // Assigning rather than appending here discards any picture value left by an
                    // earlier failed attempt.
                    picture = baseObject.getData();
                    if (imgs.size() == 2) {
                        AsyncHttpRequest.postPostTie(edtTitle.getText().toString(), edtContent.getText().toString(), picture, UserManager
                                .getInstance(this).getLastUserInfo().getLog_verify_code(), tagId, this);
                    } else if (imgs.size() == 3) {
                        // Size 3 at this point means a second image exists, because index 1 can be
                        // the placeholder only when the size is 2.
                        AsyncHttpRequest.postImg(BitmapUtils.bitmapToString(imgs.get(1)), "jpg"
                                , UUID.randomUUID().toString().toUpperCase(), this);
                    }
                } else if (num == 2) {
                    picture = picture + "|" + baseObject.getData();
                    if (imgs.get(2).equals("camera_default")) {
                        AsyncHttpRequest.postPostTie(edtTitle.getText().toString(), edtContent.getText().toString(), picture, UserManager
                                .getInstance(this).getLastUserInfo().getLog_verify_code(), tagId, this);
                    } else {
                        AsyncHttpRequest.postImg(BitmapUtils.bitmapToString(imgs.get(2)), "jpg"
                                , UUID.randomUUID().toString().toUpperCase(), this);
                    }
                } else if (num == 3) {
                    // A third upload happens only when index 2 held a real image, so the chain
                    // always ends here with the post.
                    picture = picture + "|" + baseObject.getData();
                    AsyncHttpRequest.postPostTie(edtTitle.getText().toString(), edtContent.getText().toString(), picture, UserManager
                            .getInstance(this).getLastUserInfo().getLog_verify_code(), tagId, this);
                }
            } else {
                // Resetting num makes the next submit start again from the first image.
                dialog.dismiss();
                num = 0;
                showToast("上传失败！");
            }
        }
        // 发帖结果
        if (AsyncHttpConfig.WHAT_10006 == what) {
            // The post reply ends the chain either way, so the dialog and the chain state are
            // cleared before checking the code.
            dialog.dismiss();
            num = 0;
            picture = null;
            if ("0".equals(code)) {
                imgs.clear();
                // Returns result code 1 so the caller can tell that a post was made.
                setResult(1);
                finish();
                showToast("发贴成功，请等待审核！");
            } else {
                showToast(baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // Covers failed uploads and a failed post alike. picture is not cleared here because the
        // next first upload overwrites it.
        showToast("上传失败！");
        num = 0;
        dialog.dismiss();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tile, whether an image or the add tile, opens the same camera or album chooser.
        showPopupWindow(view);
    }

    private void showPopupWindow(View v) {
        // The popup is inflated once and initPop wires its buttons only once, while the display
        // settings below are reapplied on each show.
        if (null == popWindow) {
            View popView = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                    LayoutParams.MATCH_PARENT, true);
            initPop(popView);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void initPop(View popView) {
        photograph = (TextView) popView.findViewById(R.id.photograph);
        albums = (TextView) popView.findViewById(R.id.albums);
        cancel = (LinearLayout) popView.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The camera permission is asked for first and storage second. Each request
                    // resumes in onRequestPermissionsResult under its own request code.
                    if (ContextCompat.checkSelfPermission(PostNewTieActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PostNewTieActivity.this, new String[]{Manifest.permission.CAMERA},
                                0x110);
                    } else {
                        if (ContextCompat.checkSelfPermission(PostNewTieActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PostNewTieActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    0x120);
                        } else {
                            openCamera();
                        }
                    }
                } else {
                    // Below Android M, permissions are granted at install time, so the camera
                    // opens directly.
                    openCamera();
                }

            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PostNewTieActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 0x130 leads back to intentActivity once the permission is
                        // granted.
                        ActivityCompat.requestPermissions(PostNewTieActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0x130);
                    } else {
                        intentActivity();
                    }
                } else {
                    intentActivity();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Opens the camera, using request code 1 for the result.
     */
    private void openCamera() {
        popWindow.dismiss();
        // The limit toast shows only when three real images are held, meaning size 3 with no
        // trailing placeholder.
        if (imgs.size() == 3 && !(imgs.size() == 3 && imgs.get(imgs.size() - 1).equals("camera_default"))) {
            showToast("最多可以添加3张图片");
        } else {
            try {
                // EXTRA_OUTPUT makes the camera write the full image to the new file. If the file
                // cannot be created, no camera opens and only the stack trace is printed.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the album with the current selection, minus the placeholder, using request code 0.
     */
    private void intentActivity() {
        System.out.println("跳转到相册");
        popWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", getIntentArrayList(imgs));
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names follow the pattern IMG_yyyyMMdd_HHmmss.jpg, so the name carries one-second
        // resolution.
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
        // Builds a new list, so imgs itself keeps its placeholder.
        ArrayList<String> tDataList = new ArrayList<>();
        for (String s : dataList) {
            // Drops only the placeholder; a real image path may contain "camera".
            if (!"camera_default".equals(s)) {
                tDataList.add(s);
            }
        }
        return tDataList;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the album result: the returned "dataList" replaces the whole selection.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            if (tDataList != null) {
                // The add tile is shown again only while there is room for more images.
                if (tDataList.size() < 3) {
                    tDataList.add("camera_default");
                }
                imgs.clear();
                imgs.addAll(tDataList);
                adapter.notifyDataSetChanged();
            }
        }
        // Handles the camera result: the new photo goes to the front. For example, [a,
        // placeholder] becomes [new, a, placeholder].
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            imagePath = mCurrentPhotoPath;
            if (imgs.size() < 3) {
                if (imgs.get(imgs.size() - 1).equals("camera_default")) {
                    imgs.remove(imgs.size() - 1);
                    List<String> list = new ArrayList<>();
                    list.add(imagePath);
                    for (int i = 0; i < imgs.size(); i++) {
                        list.add(imgs.get(i));
                    }
                    list.add("camera_default");
                    imgs.clear();
                    imgs.addAll(list);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(imagePath);
                    for (int i = 0; i < imgs.size(); i++) {
                        list.add(imgs.get(i));
                    }
                    list.add("camera_default");
                    imgs.clear();
                    imgs.addAll(list);
                }
            } else if (imgs.size() == 3) {
                imgs.remove(imgs.size() - 1);
                List<String> list = new ArrayList<>();
                list.add(imagePath);
                for (int i = 0; i < imgs.size(); i++) {
                    list.add(imgs.get(i));
                }
                imgs.clear();
                imgs.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // These codes match the requests made in initPop.
        switch (requestCode) {
            case 0x110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Camera access was granted, so the chain continues with the storage request
                    // before opening the camera.
                    if (ContextCompat.checkSelfPermission(PostNewTieActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PostNewTieActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0x120);
                    } else {
                        openCamera();
                    }
                } else {
                    showToast("该功能需要获取拍照权限，请授权！");
                }
                break;
            case 0x120:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showToast("该功能需要读取SDCard权限，请授权！");
                }
                break;
            case 0x130:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intentActivity();
                } else {
                    showToast("该功能需要读取SDCard权限，请授权！");
                }
                break;
            default:
                // Unknown codes are passed on to BaseActivity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
