/*
 * Lets the user capture, recapture, crop, rotate and annotate a list of images passed in through
 * intent extras, and returns the edited list. The last entry of the list is always a placeholder
 * that acts as the add tile. New captures are inserted just before it, cloned from it, and it is
 * split off again when the result is sent back. The gallery adapter shares the same list, and
 * selectedImagePosition marks the entry shown in the large view. The bitmap field holds that
 * entry's decoded pixels. saveCurrentImage writes them back to the entry's file through
 * StoreImageTask, so rotation and selection changes save before the selection moves. Camera
 * results come from ImagePicker and crop results from UCrop, both through onActivityResult.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import com.github.dhaval2404.imagepicker.ImagePicker;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ImageGalleryAdapter;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.threads.StoreImageTask;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class ImageCaptureActivity extends BaseActivity {
    private static final String TAG = ImageCaptureActivity.class.getSimpleName();
    /**
     * Request code passed with every camera permission request made by takeImage.
     */
    public static final int CAMERA_PERMISSION = 4;
    private TextView btn_rotateLeft,btn_rotateRight;
    /**
     * Set when a rotation is applied and reset in onCreate.
     */
    boolean isFileRotated = false;
    private ImageView mImageView = null;
    private EditText mETNote = null;
    private Typeface icomoon = null;
    private String mTitle;
    private RecyclerView recyclerView = null;
    private Uri mImageCaptureUri = null;
    /**
     * Decoded pixels of the selected image; while null, rotateImage does nothing and
     * saveCurrentImage stores only the note.
     */
    private Bitmap bitmap;
    /**
     * The placeholder entry, used as a template for each new capture through copyObject and
     * appended again after every insert.
     */
    private BeatImage defaultImageBean;
    private int mMinimumImageCount;
    private int mMaximumImageCount;
    private ArrayList<BeatImage> mImageBeanList = null;

    //flag which holds whether checkin dialog should be displayed or not
    private boolean showCheckInDialog = false;

    //flag to start the camera as soon as the activity resumes
    private boolean mStartCameraExplicitly = false;

    /**
     * Index into mImageBeanList of the entry shown in the large view; onCreate sets it to 0.
     */
    private int selectedImagePosition = -1;
    private ImageGalleryAdapter imageGalleryAdapter;
    /**
     * True when the last camera launch used request code 11, which makes onActivityResult replace
     * the selected entry's file instead of appending a new entry.
     */
    private boolean isfromRecapture=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_image_fragment_x);
        icomoon = AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext());

        // The extras bundle must be present; a missing boolean key reads as false and a missing
        // int key as 0.
        mTitle = getIntent().getExtras().getString("KEY_IMAGE_TITLE");
        showCheckInDialog = getIntent().getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG");
        mStartCameraExplicitly = getIntent().getExtras().getBoolean("KEY_START_CAMERA");
        mMinimumImageCount = getIntent().getExtras().getInt("KEY_MIN_IMAGE_COUNT");
        mMaximumImageCount = getIntent().getExtras().getInt("KEY_MAX_IMAGE_COUNT");

        mImageView = (ImageView) findViewById(R.id.iv_image_captured);
        mETNote = (EditText) findViewById(R.id.tv_caption_text);
        // The list must hold at least one entry, because the placeholder is taken from the last
        // index.
        mImageBeanList = (ArrayList<BeatImage>) getIntent().getExtras().getSerializable("KEY_IMAGE_LIST");
        //default image bean is always last bean in the list of BeatImage objects
        defaultImageBean = mImageBeanList.get(mImageBeanList.size() - 1);

        selectedImagePosition = 0;
        // More than one entry means at least one real image exists besides the placeholder, so the
        // first is shown with its note; otherwise the stock capture drawable is shown.
        if (mImageBeanList.size() > 1) {
            ImageUtil.loadImage(ImageCaptureActivity.this, mImageBeanList.get(selectedImagePosition).getImagePath(), mImageView);
            if (!TextUtils.isEmpty(mImageBeanList.get(selectedImagePosition).getNote())) {
                mETNote.setText(mImageBeanList.get(selectedImagePosition).getNote());
            }
        } else {
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_capture_image));
        }

        //setup gallery view

        imageGalleryAdapter = new ImageGalleryAdapter(this, mImageBeanList, galleryInterface, mMaximumImageCount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerGalleryView);
        recyclerView.setAdapter(imageGalleryAdapter);

        ((TextView) findViewById(R.id.tv_image_title)).setText("Image Capture (" + mTitle + ")");

        // A minimum count below 1, for example 0, hides the gallery strip.
        if(mMinimumImageCount < 1)
            recyclerView.setVisibility(View.GONE);
        else
            recyclerView.setVisibility(View.VISIBLE);

        btn_rotateLeft= (TextView) findViewById(R.id.imgrotateleft);
        btn_rotateLeft.setTypeface(icomoon);
        btn_rotateRight= (TextView) findViewById(R.id.imgrotateright);
        btn_rotateRight.setTypeface(icomoon);
        isFileRotated = false;
        bitmap=null;
        // For this title the note cannot be edited; it is filled with a timestamp after each
        // capture.
        if(mTitle.equals("Reliance Trends")) {
            mETNote.setEnabled(false);
        }
        findViewById(R.id.btn_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the screen closes without setting a result.
                if (mImageBeanList.size() == 0) {
                    finish();
                } else {
                    // The edited note is stored on the selected entry first, so it is part of the
                    // list that is sent back.
                    mImageBeanList.get(selectedImagePosition).setNote(mETNote.getText().toString().trim());
                    Intent resultIntent = new Intent();

                    //bundle for passing back list of BeatImages
                    Bundle bundle = new Bundle();

                    //default image object is the last object in arraylist
                    bundle.putSerializable("KEY_DEFAULT_IMAGE_BEAN", mImageBeanList.get(mImageBeanList.size() - 1));
                    // Removing the placeholder from the shared list leaves only captured images
                    // under KEY_UPDATE_IMAGE_DB.
                    mImageBeanList.remove(mImageBeanList.size() - 1);
                    bundle.putSerializable("KEY_UPDATE_IMAGE_DB", mImageBeanList);

                    //flag to handle checkin call
                    //only when captured image count reaches min count the dialog may be shown
                    if (mImageBeanList.size() < mMinimumImageCount) {
                        bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", false);
                    } else {
                        bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", showCheckInDialog);
                    }

                    resultIntent.putExtras(bundle);

                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });

        findViewById(R.id.btn_crop_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doCrop shows a toast instead when the selected entry's path is empty.
                doCrop(mImageBeanList.get(selectedImagePosition).getImagePath());
            }
        });

        findViewById(R.id.btn_recapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 marks the next camera result as a replacement for the selected
                // entry.
                takeImage(11);
            }
        });

        findViewById(R.id.imgrotateleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative angles turn the image counter-clockwise and positive ones clockwise.
                rotateImage(-90);

            }
        });
        findViewById(R.id.imgrotateright).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rotateImage(90);

            }
        });
    }
    
    /**
     * Callbacks from the gallery adapter; they change the same list and selection that the save
     * and capture paths use.
     */
    ImageGalleryAdapter.GalleryInterface galleryInterface = new ImageGalleryAdapter.GalleryInterface() {
        @Override
        public void addImage() {
            // The camera opens asynchronously, so the current image and note are saved before the
            // result arrives and changes the selection.
            takeImage(10);
            saveCurrentImage(null);
        }

        @Override
        public void deleteImage(BeatImage imageBean) {
            // Removes the first entry whose path matches, ignoring case; the break stops iteration
            // right after the removal, which would otherwise fail on the changed list.
            int position = 0;
            for (BeatImage bImage : mImageBeanList) {
                if (bImage.getImagePath().equalsIgnoreCase(imageBean.getImagePath())) {
                    mImageBeanList.remove(position);
                    break;
                }
                position++;
            }
            imageGalleryAdapter.notifyDataSetChanged();
            // The selection returns to the first entry and the bitmap is dropped, so rotating does
            // nothing until an item is clicked or captured.
            selectedImagePosition = 0;
            bitmap = null;
            // One remaining entry means only the placeholder is left.
            if (mImageBeanList.size() == 1) {
                //no images captured so far
                mImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_capture_image));
                mETNote.setText("");
            } else {
                updateImageView(mImageBeanList.get(selectedImagePosition).getImagePath(), false);
                mETNote.setText(mImageBeanList.get(selectedImagePosition).getNote());
            }
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
        }

        @Override
        public void galleryItemClick(BeatImage imageBean) {
            // The clicked entry is located by equals rather than by path.
            int itemIndexPosition = 0;
            for (BeatImage beatImage : mImageBeanList) {
                if(beatImage.equals(imageBean)) {
                    break;
                }
                itemIndexPosition++;
            }
            // This must run before the index changes, because it saves the bitmap and note to the
            // entry that is still selected.
            saveCurrentImage(null);
            selectedImagePosition = itemIndexPosition;
            updateImageView(imageBean.getImagePath(), false);
            Uri puri=Uri.fromFile(new File(imageBean.getImagePath()));
            mImageCaptureUri=puri;
            bitmap = null;
            // Below API 28 the MediaStore call decodes the file; from 28 on ImageDecoder does. On
            // an IOException the bitmap stays null, so rotation is disabled for this item.
            if (Build.VERSION.SDK_INT < 28) {
                try {
                    bitmap =
                            MediaStore.Images.Media.getBitmap(getContentResolver(),puri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ImageDecoder.Source source =ImageDecoder.createSource(getContentResolver(),puri);
                try {
                    bitmap= ImageDecoder.decodeBitmap(source);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mETNote.setText(imageBean.getNote());
        }
    };

    /**
     * tilt is in degrees; there is nothing to rotate until a bitmap has been decoded.
     */
    private void rotateImage(int tilt) {
        if(bitmap==null)
            return;
        Bitmap updatedImage ;
        try {
            //Define a matrix object
            isFileRotated = true;
            Matrix matrix = new Matrix();
            //Apply the rotation to the Matrix object and specify tilt angle
            matrix.postRotate(tilt);
            //Create a new rotated Bitmap
            updatedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            //Set the image view to the new bitmap
            bitmap=updatedImage;
            mImageView.setImageBitmap(updatedImage);
            // Writes the rotated pixels over the selected entry's file right away.
            saveCurrentImage(null);
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The placeholder is skipped entirely. The note is saved even when there is no bitmap, and
     * then StoreImageTask writes the bitmap to the selected entry's path.
     */
    private void saveCurrentImage(StoreImageTask.CompressionListener compressionListener) {
        if(mImageBeanList.get(selectedImagePosition).isDefault()) {
            return;
        }
        mImageBeanList.get(selectedImagePosition).setNote(mETNote.getText().toString());
        if (bitmap==null) {
            return;
        }
        StoreImageTask task = new StoreImageTask(ImageCaptureActivity.this, bitmap, mImageBeanList.get(selectedImagePosition).getImagePath(), compressionListener);
        task.execute();
    }

    /**
     * Does nothing for a null or empty path or a missing file, and ignores whether the delete
     * succeeded.
     */
    public void deleteImage(Context mContext, String path) {
        if (path == null || path.equals("")) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public void doCrop(String sFilePath) {
        if(TextUtils.isEmpty(sFilePath)) {
            CustomToast.showToast(ImageCaptureActivity.this,getString(R.string.capture_image_to_crop));
            return;
        }
        Uri uri = Uri.fromFile(new File(sFilePath));
        //cropped image overwrites the source file
        UCrop.of(uri, uri)
                .start(ImageCaptureActivity.this);
    }

    /**
     * Decodes whatever mImageCaptureUri points at, so callers must set that field first; returns
     * null when decoding throws an IOException.
     */
    public Bitmap getBitmapFromURI(){
        Bitmap bit=null;
        if (Build.VERSION.SDK_INT < 28) {
            try {
                bit =
                        MediaStore.Images.Media.getBitmap(this.getContentResolver(),mImageCaptureUri);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            ImageDecoder.Source source=ImageDecoder.createSource(this.getContentResolver(),mImageCaptureUri);
            try {
                bit= ImageDecoder.decodeBitmap(source);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bit;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FileLogger.info(TAG,"====  Inside onActivityResult ====",true);

        // A successful crop skips this chain and is handled only by the switch below.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // the crop result is handled in the switch below
        } else if (resultCode == RESULT_OK) {
            // Any other successful result is treated as a camera capture whose Uri is the new
            // image file.
            mImageCaptureUri=data.getData();

            final String filePath = FilePathUtils.getPath(ImageCaptureActivity.this,mImageCaptureUri);

            // Replace path: the selected real entry takes the new file, the old file is deleted,
            // and no new entry is added.
            if(isfromRecapture && !mImageBeanList.get(selectedImagePosition).isDefault()){
                bitmap=getBitmapFromURI();
                if(bitmap==null)
                {
                    return;}
                // The note gets the current time as day/month/year with no zero padding and a
                // 12-hour clock with AM/PM, in India Standard Time.
                if(mTitle.equals("Reliance Trends")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                    TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                    Date date = new Date();
                    sdf.setTimeZone(tz); // it will set current Indian time.
                    String currentTimeToString = sdf.format(date);
                    Log.v("ImageNote",currentTimeToString);
                    mETNote.setText(currentTimeToString);
                }
                // The old file is deleted while its path is still on the entry; after setImagePath
                // that path would be lost.
                deleteImage(ImageCaptureActivity.this, mImageBeanList.get(selectedImagePosition).getImagePath());
                ImageUtil.loadImage(ImageCaptureActivity.this, FilePathUtils.getPath(ImageCaptureActivity.this,mImageCaptureUri), mImageView);

               mImageBeanList.get(selectedImagePosition).setImagePath(filePath);

               imageGalleryAdapter.notifyDataSetChanged();
            }else{
                try {
                    // Append path: a failed decode returns before the list is changed.
                    bitmap=getBitmapFromURI();
                    if (bitmap == null) {
                        return;
                    }
                    showProgressDialogue("Saving image..",false);
                   // After one second the dialog closes and the image is decoded again and shown,
                   // so the view refreshes even if the save callback has not run.
                   new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialogue();
                            bitmap = getBitmapFromURI();
                            if(bitmap!=null){
                                ImageUtil.loadImage(ImageCaptureActivity.this, filePath, mImageView);
                                imageGalleryAdapter.notifyDataSetChanged();
                            }
                        }
                    },1000);
                    // Runs once the save finishes: it refreshes the view and gallery, resets or
                    // timestamps the note, and keeps the new entry selected.
                    StoreImageTask.CompressionListener compressionListener = new StoreImageTask.CompressionListener() {
                        @Override
                        public void compressingImageTaskCompleted() {
                            ImageUtil.loadImage(ImageCaptureActivity.this, filePath, mImageView);
                            imageGalleryAdapter.notifyDataSetChanged();
                            mETNote.setText("");
                            if(mTitle.equals("Reliance Trends")) {
                                SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                                TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                                Date date = new Date();
                                sdf.setTimeZone(tz); // it will set current Indian time.
                                String currentTimeToString = sdf.format(date);
                                Log.v("ImageNote",currentTimeToString);
                                mETNote.setText(currentTimeToString);
                            }
                            selectedImagePosition = mImageBeanList.size() - 2;
                        }
                    };

                    //pop last one entry and set to next entry.. as last one entry is hardcoded icon of default view
                    mImageBeanList.remove(mImageBeanList.size() - 1);

                    // The new entry copies the placeholder's fields and then gets its own path, so
                    // the list [A, P] becomes [A, N, P].
                    BeatImage beatImage = new BeatImage();
                    beatImage.copyObject(defaultImageBean);

                    beatImage.setImagePath(filePath);
                    mImageBeanList.add(beatImage);
                    mImageBeanList.add(defaultImageBean);


                    // size minus 2 is the new entry, index 1 in the example, so the save writes to
                    // N rather than to the placeholder.
                    selectedImagePosition = mImageBeanList.size() - 2;
                    saveCurrentImage(compressionListener);
                    this.checkResponse(101, "Saving Image", true);
                } catch (Exception e) {
                    Log.e(ImageCaptureActivity.class.getSimpleName(), e.getMessage());
                }
            }

        }else if (resultCode == 64) {
            CustomToast.showToast(ImageCaptureActivity.this,"Unable to Capture Image");
        }
        else {
            CustomToast.showToast(ImageCaptureActivity.this,"Task Cancelled");
        }

        // This switch runs after the chain above whatever the result code was.
        switch (requestCode) {
            case 20:
                try {
                    Bundle extras = null;
                    if (data != null) {
                        extras = data.getExtras();
                    }
                    String mImagePath = FilePathUtils.getPath(ImageCaptureActivity.this, mImageCaptureUri);
                    File pictureFile = null;
                    if (extras != null) {
                        // A "data" bitmap in the extras is written as PNG (the quality argument
                        // has no effect for PNG) to a file in external storage named after the
                        // current milliseconds.
                        Bitmap photo = extras.getParcelable("data");
                        String filename = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        pictureFile = new File(Environment.getExternalStorageDirectory(), filename);
                        try {
                            pictureFile.createNewFile();
                            mImageCaptureUri = Uri.fromFile(pictureFile);
                            FileOutputStream fos = new FileOutputStream(pictureFile);
                            try {
                                photo.compress(Bitmap.CompressFormat.PNG, 95, fos);
                            } finally {
                                fos.close();
                            }
                        } catch(OutOfMemoryError e) {
                            //Out Of Memory issue Handling.
                            FileLogger.error(TAG,"Out Of Memory Camera Crashed Exception : "+e,true);
                        } catch (Exception e) {
                            FileLogger.error(TAG,"Camera Crashed Exception : "+e,true);
                        }

                        mImagePath = Environment.getExternalStorageDirectory() + "/" + filename;
                    } else {
                        // Without extras, the file behind the current Uri is used as is.
                        pictureFile = new File(mImagePath);
                        mImageCaptureUri = Uri.fromFile(pictureFile);
                    }
                    Log.i("TAG", "After File Created : " + mImagePath);
                    updateImageView(pictureFile.getPath(), false);

                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case UCrop.REQUEST_CROP:
                try {
                    // The output Uri is the source file, because doCrop passes the same Uri for
                    // both. Decoding it into the bitmap makes later rotations and saves work on
                    // the cropped pixels.
                    final Uri resultUri = UCrop.getOutput(data);
                    mImageCaptureUri = resultUri;
                    bitmap = getBitmapFromURI();
                    String filePath = FilePathUtils.getPath(ImageCaptureActivity.this, resultUri);

                    File pictureFile = new File(filePath);

                    updateImageView(pictureFile.getPath(), false);
                    imageGalleryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started once on the first resume; clearing the flag stops it from
        // reopening when the screen resumes after the camera closes.
        if (mStartCameraExplicitly) {
            takeImage(10);
            mStartCameraExplicitly = false;
        }
    }

    /**
     * Request code 10 appends a new image and 11 replaces the selected one. The code is only
     * recorded when permission is already granted, so a permission request leaves isfromRecapture
     * unchanged.
     */
    public void takeImage(int mRequestCode) {
        int package_camera_permission = DeviceInfo.getPermissionStatus(ImageCaptureActivity.this, Manifest.permission.CAMERA);

        if (package_camera_permission == PackageManager.PERMISSION_GRANTED) {
            if(mRequestCode==11)
                isfromRecapture=true;
            else
                isfromRecapture=false;
            // Opens the camera only, with results limited to 1080 by 1080 pixels; the result comes
            // back through onActivityResult.
            ImagePicker.with(this)
                    .cameraOnly()
                    .maxResultSize(1080, 1080)
                    .start();
        } else if (package_camera_permission == 1) {
            // Every status other than granted, including the values 1 and 2, leads to the same
            // permission request with CAMERA_PERMISSION.
            ActivityCompat.requestPermissions(ImageCaptureActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else if (package_camera_permission == 2) {
            ActivityCompat.requestPermissions(ImageCaptureActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(ImageCaptureActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
    }

    /**
     * Loads the image at path into the large view through ImageUtil.
     */
    public void updateImageView(String path, boolean isReturn) {
        ImageUtil.loadImage(ImageCaptureActivity.this, path, mImageView);
    }
    
}
