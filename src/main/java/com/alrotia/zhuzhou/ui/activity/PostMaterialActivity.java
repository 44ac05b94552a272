/*
 * Lets the user collect material images for one item, upload each image, then submit the uploaded
 * references back to NetWorkActivity. An image comes from AlbumActivity (request 0) or the camera
 * (request 1) and is appended to postImageArrayList with only a path. Tapping a row's upload icon
 * runs compress, which writes a scaled JPEG to one cache file and posts it through uploadFile; on
 * success, uploadFile stores the server's Data string on that entry. The confirm button sends
 * every non-empty Data as a JSON array and, on a WHAT_160001 reply, returns the saved path. One
 * shared loading dialog spans these steps.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttp;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.PostImage;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择材料图片并逐张上传
 */
public class PostMaterialActivity extends BaseActivity {

    @Bind(R.id.tv_file_name)
    TextView tvFileName;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.iv_add_img)
    ImageView ivAddImg;
    /**
     * Path the camera is told to write into; createImageFile sets it before the capture starts,
     * and request 1 reads it back.
     */
    private String mCurrentPhotoPath;
    private PopupWindow popWindow;
    private String fileName;
    private PostImageAdapter adapter;
    private ArrayList<PostImage> postImageArrayList;
    /**
     * Row index of the caller's item, read from the intent (default 0) and returned unchanged in
     * the result so the caller knows which item the upload belongs to.
     */
    private int position;
    /**
     * Shared by the per-row uploads and the final submit; the adapter constructor creates the
     * first instance, and the confirm button replaces it.
     */
    private CustomLoadingDialog dialog;
    /**
     * Cache directory path; because imgUrl is imgPath plus imgName, every compressed upload is
     * written to, and later deleted from, the same IMG.jpg.
     */
    private String imgPath;
    private String imgName = "/IMG.jpg";
    private String imgUrl;
    /**
     * Index of the row whose upload is in progress, set just before compress is called.
     */
    private int positionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_material);
        imgPath = getCacheDir().getAbsolutePath();
        imgUrl = imgPath + imgName;
        // Binding must come before initView and initData, which read tvFileName and listView
        // through the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("办事");
        tvBtn.setText("确定");
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }

    @Override
    public void initData() {
        super.initData();
        // fileName only labels the screen; position is not used here except to echo it in the
        // result.
        fileName = getIntent().getStringExtra("fileName");
        position = getIntent().getIntExtra("position", 0);
        tvFileName.setText(fileName);

        postImageArrayList = new ArrayList<>();
        // The adapter keeps this same list object, so later add and setData calls need only
        // notifyDataSetChanged.
        adapter = new PostImageAdapter(postImageArrayList, this);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.tvBtn, R.id.iv_add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_img:
                showPopupWindow();
                break;
            case R.id.tvBtn:
                // Only entries that finished uploading carry Data; images that still show the
                // cloud icon are left out of the submission.
                List<String> imgList = new ArrayList<>();
                for (PostImage postImage : postImageArrayList) {
                    if (!TextUtils.isEmpty(postImage.getData())) {
                        imgList.add(postImage.getData());
                    }
                }
                // With nothing uploaded, no request is made and no dialog is shown.
                if (imgList.size() == 0) {
                    showToast("请先上传一张或者多张材料！");
                    return;
                }

                dialog = new CustomLoadingDialog.Builder(this).setHint("正在上传…").create();
                dialog.show();
                // The true flag turns on pretty formatting; two uploaded entries, for example,
                // produce a JSON array of their two Data strings.
                AsyncHttpRequest.postMaterialImg(JSON.toJSONString(imgList, true), PostMaterialActivity.this);
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        System.out.println("response.toString()===" + response.toString());
        if (what == AsyncHttpConfig.WHAT_160001) {
            dialog.dismiss();
            try {
                // The reply is read as raw JSON: Result as a boolean, Data as the saved path and
                // Msg as the error text; a missing key throws JSONException and ends in the
                // failure toast.
                if ((boolean) response.get("Result")) {
                    showToast("上传成功！");

                    Intent intent = new Intent(PostMaterialActivity.this, NetWorkActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("savePath", (String) response.get("Data"));
                    // The caller receives position and savePath as extras together with
                    // RESULT_POST_MATERIAL.
                    setResult(NetWorkActivity.RESULT_POST_MATERIAL, intent);
                    finish();
                } else {
                    showToast((String) response.get("Msg"));
                }
            } catch (JSONException e) {
                showToast("上传失败！");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        dialog.dismiss();
        super.onFailure(what, statusCode, errorResponse);
    }

    /**
     * 选择图片的PopupWindow
     */
    private void showPopupWindow() {
        // The popup and its listeners are built once and reused; the style and show calls below
        // run on every open.
        if (null == popWindow) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(contentView);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup and the back key can
        // dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is centred over the view with id main, and its MATCH_PARENT size makes it
        // cover the whole window.
        popWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    public void initPop(View contentView) {
        TextView photograph = (TextView) contentView.findViewById(R.id.photograph);
        TextView albums = (TextView) contentView.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) contentView.findViewById(R.id.cancel);

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Android 6.0, permissions are granted at install, so the camera opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Permissions are requested one at a time, camera first and then storage;
                    // onRequestPermissionsResult continues the chain, so granting camera leads to
                    // the storage check before openCamera.
                    if (ContextCompat.checkSelfPermission(PostMaterialActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                PostMaterialActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                PERMISSIONS_REQUEST_CAMERA);
                    } else {
                        if (ContextCompat.checkSelfPermission(PostMaterialActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    PostMaterialActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    PERMISSIONS_REQUEST_STORAGE);
                        } else {
                            openCamera();
                        }
                    }
                } else {
                    openCamera();
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path needs only the storage permission; its own request code lets the
                // result handler open the album instead of the camera.
                if (ContextCompat.checkSelfPermission(PostMaterialActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            PostMaterialActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_STORAGE_FROM_PHOTO);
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


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Each request asks for a single permission, so only grantResults[0] is checked; an
            // empty array, as when the request is interrupted, counts as denied.
            case PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(PostMaterialActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                PostMaterialActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSIONS_REQUEST_STORAGE);
                    } else {
                        openCamera();
                    }
                } else {
                    showToast("该功能需要获取拍照权限，请授权！");
                }
            }
            break;
            // This code is only sent from the camera flow, so granting storage here opens the
            // camera.
            case PERMISSIONS_REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showToast("该功能需要读取SDCard权限，请授权！");
                }
            }
            break;

            case PERMISSIONS_REQUEST_STORAGE_FROM_PHOTO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intentActivity();
                } else {
                    showToast("该功能需要读取SDCard权限，请授权！");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a path of the form IMG_yyyyMMdd_HHmmss.jpg, using local time, inside
     * BitmapUtils.getAlbumDir() and records it in mCurrentPhotoPath; the file itself is not
     * created here.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * These request codes tell onRequestPermissionsResult which flow asked; any other code goes to
     * the base class.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 272;
    private static final int PERMISSIONS_REQUEST_STORAGE = 288;
    private static final int PERMISSIONS_REQUEST_STORAGE_FROM_PHOTO = 304;

    /**
     * Opens AlbumActivity under request code 0 with an empty preselection and a size of 1.
     */
    private void intentActivity() {
        popWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", new ArrayList<String>());// 原始数据
        bundle.putInt("size", 1);// size 指量
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * If the path cannot be built, the exception is only printed; the popup is already dismissed
     * and no camera starts.
     */
    private void openCamera() {
        popWindow.dismiss();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The camera writes the full-size image to this URI, which is why the result handler
            // reads mCurrentPhotoPath instead of the returned intent.
            Uri photoURI = Uri.fromFile(photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0://相册
                if (resultCode == RESULT_OK) {
                    // Only the first path is used, matching the size of 1 requested in
                    // intentActivity.
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    PostImage postImage = new PostImage();
                    postImage.setPath(tDataList.get(0));
                    postImageArrayList.add(postImage);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1://相机
                if (resultCode == RESULT_OK) {
                    PostImage postImage = new PostImage();
                    postImage.setPath(mCurrentPhotoPath);
                    postImageArrayList.add(postImage);
                    adapter.notifyDataSetChanged();

                } else {
                    // A cancelled album pick adds nothing and shows no message, while a cancelled
                    // capture shows this toast.
                    showToast("用户已取消");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Posts the file as the multipart field material, and sends nothing if the file is missing or
     * empty. When Result is true, the Data string is stored on the row at position, which switches
     * its icon to success, and the shared cache file is deleted.
     */
    public void uploadFile(String filePath, String url, final int position)
            throws Exception {
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("material", file);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    // Both callbacks dismiss the dialog that the row tap showed.
                    dialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(new String(bytes));
                        if ((boolean) json.get("Result")) {
                            showToast("上传成功");
                            postImageArrayList.get(position).setData((String) json.get("Data"));
                            adapter.notifyDataSetChanged();
                            new File(imgUrl).delete();
                        } else {
                            showToast((String) json.get("Msg"));
                        }

                    } catch (JSONException e) {
                        showToast("上传失败");
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    dialog.dismiss();
                    showToast("上传失败！！");
                }
            });

        }
    }

    /**
     * Each row shows a thumbnail of its path and an icon: a cloud until the entry has Data, then a
     * success mark. Tapping the cloud starts that row's upload.
     */
    class PostImageAdapter extends MeBaseAdapter<PostImage> {

        public PostImageAdapter(List list, Context context) {
            super(list, context);
            // Creates the activity's shared dialog, so it exists before any row is tapped.
            dialog = new CustomLoadingDialog.Builder(context).setHint("正在上传…").create();
        }

        @Override
        public View createView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_image_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The listener below captures postImage and position and is set again on every bind,
            // so a recycled view always acts on its current row.
            final PostImage postImage = list.get(position);
            if (!TextUtils.isEmpty(postImage.getPath())) {
                Bitmap bitmap = BitmapUtils.getSmallBitmap(postImage.getPath());
                viewHolder.ivImg.setImageBitmap(bitmap);
            }

            if (TextUtils.isEmpty(postImage.getData())) {
                viewHolder.ivPostImg.setImageResource(R.mipmap.upload_to_cloud);
            } else {
                viewHolder.ivPostImg.setImageResource(R.mipmap.success);
            }

            viewHolder.ivPostImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows that already have Data ignore taps.
                    if (TextUtils.isEmpty(postImage.getData())) {
                        try {
                            positionItem = position;
                            compress(postImage.getPath(), positionItem);
                            // compress decodes, writes and queues the request before returning, so
                            // the dialog shows while the upload is pending and the upload
                            // callbacks dismiss it.
                            dialog.show();
                        } catch (Exception e) {
                            dialog.dismiss();
                            showToast("请求出现错误…");
                            e.printStackTrace();
                        }
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_img)
            ImageView ivImg;
            @Bind(R.id.iv_post_img)
            ImageView ivPostImg;

            ViewHolder(View contentView) {
                ButterKnife.bind(this, contentView);
            }
        }
    }

    /**
     * Scales the image to roughly screen size and re-encodes it until the JPEG is no more than 500
     * KB, writes it to imgUrl, then starts uploadFile for row positionItem.
     */
    public void compress(final String srcPath, int positionItem) {
        DisplayMetrics dm = new DisplayMetrics();
        //获取手机的相关属性，当前的像素密度
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置默认的高度和宽度
        float hh = dm.heightPixels;// 屏幕高度（像素）
        float ww = dm.widthPixels;// 屏幕宽度（像素）

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode reads only the dimensions and returns no bitmap, so the size is known
        // without loading the pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int inSampleSize = 1;
        // Picks the smallest power of two that brings the longer side within the matching screen
        // side. For a 4000x3000 photo on a 1080x1920 screen, 4000/1080 ≈ 3.70, log2 ≈ 1.89, ceil
        // gives 2, so inSampleSize is 4 and the image decodes at 1000x750.
        if (w > ww || h > hh) {

            double wh = w >= h ? w / ww : h / hh;
            double wh1 = Math.log(wh) / Math.log(2);
            wh1 = Math.ceil(wh1);

            inSampleSize = (int) Math.pow(2, wh1);
        }

        newOpts.inSampleSize = inSampleSize;

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality: each loop pass clears the buffer, re-encodes at the current quality and
        // then lowers it by 20.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (baos.toByteArray().length > 500 * 1024) {

            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

            options -= 20;// 每次都减少20
        }
        makeRootDirectory(imgPath);
        try {
            FileOutputStream out = new FileOutputStream(imgUrl);
            baos.writeTo(out);
            out.close();
            // Any exception from writing the file or from uploadFile dismisses the dialog and
            // shows a toast.
            uploadFile(imgUrl, AsyncHttp.serverUrl("http://203.0.113.10:8899/hn/api/UploadFile.php"), positionItem);
        } catch (Exception e) {
            dialog.dismiss();
            showToast("提交失败！");
            e.printStackTrace();
        } finally {
            // The buffer is closed whether or not the write and the upload succeeded.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates only the last directory of the path, not any missing parents, and ignores failures.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }
}
