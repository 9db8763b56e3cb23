/*
 * Lets the user capture, re-capture, crop, rotate and caption a list of images passed in through
 * the intent, then returns the edited list as the activity result. The list always ends with a
 * placeholder bean; new captures are inserted just before it, and it is stripped off again when
 * the result is sent. Each camera launch stores its target file in mImageCaptureUri, and
 * onActivityResult reads that file back according to the request code. Gallery callbacks and
 * rotation call saveCurrentImage, which stores the note and any decoded bitmap of the selected
 * entry before the selection changes.
 */
package reliance.jiobeatplannerx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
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

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ImageGalleryAdapter;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.threads.StoreImageTask;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.StorageType;

/**
 * selectedImagePosition indexes into mImageBeanList, and bitmap holds decoded pixels for that
 * entry only after a capture or rotation, so it is reset to null whenever the selection moves or a
 * crop replaces the file.
 */
public class ImageCaptureActivity2 extends BaseActivity {
    private static final String TAG = "ImageCaptureActivity2";
    boolean isFileRotated = false;
    /**
     * Request code passed to requestPermissions whenever takeImage finds the camera permission
     * status is not 0.
     */
    public static  final int CAMERA_PERMISSION = 4;
    private ImageView mImageView = null;
    private EditText mETNote = null;
    private Typeface icomoon = null;
    private RecyclerView recyclerView = null;
    /**
     * File URI the camera is told to write to; takeImage sets it before launching and
     * onActivityResult reads its path back, while case 20 and the crop result overwrite it.
     */
    private Uri mImageCaptureUri = null;
    private String mTitle;
    /**
     * Arrives through the intent; onCreate and the save button both assume its last element is the
     * placeholder, and every add keeps that order.
     */
    private ArrayList<BeatImage> mImageBeanList = null;
    private TextView btn_rotateLeft;
    private TextView btn_rotateRight;
    /**
     * Taken from the last list element in onCreate; each new capture copies it into a fresh bean,
     * and it is re-appended after the new bean.
     */
    private BeatImage defaultImageBean;
    private boolean showCheckInDialog = false;
    /**
     * Read once in onResume and cleared there, so the camera opens automatically only on the first
     * resume.
     */
    private boolean mStartCameraExplicitly = false;
    private int selectedImagePosition = -1;
    private Bitmap bitmap;
    private ImageGalleryAdapter imageGalleryAdapter;
    /**
     * Below 1 hides the gallery strip; also compared with the returned list size to decide the
     * check-in flag.
     */
    private int mMinimumImageCount;
    private int mMaximumImageCount;

    /**
     * The interface is responsible for communication between adapter and captureImageActivity
     */
    ImageGalleryAdapter.GalleryInterface galleryInterface = new ImageGalleryAdapter.GalleryInterface() {
        // takeImage only launches the camera or asks for permission and returns at once, so
        // saveCurrentImage then stores the current selection before the capture result moves
        // selectedImagePosition.
        @Override
        public void addImage() {
            /**
             * adds a new image
             */
            takeImage(10);
            saveCurrentImage(null);
        }

        // Matches by image path, ignoring case, and removes only the first match, then selects
        // index 0; for example [A, B, placeholder] minus A gives [B, placeholder], so B is shown
        // with its note.
        @Override
        public void deleteImage(BeatImage bean) {
            /**
             * Deleting selected image
             */
            int index = 0;
            for (BeatImage item : mImageBeanList) {
                if (item.getImagePath().equalsIgnoreCase(bean.getImagePath())) {
                    mImageBeanList.remove(index);
                    // Breaking right after remove keeps the for-each iterator from advancing over
                    // a modified list, which would throw ConcurrentModificationException.
                    break;
                }
                index++;
            }
            imageGalleryAdapter.notifyDataSetChanged();
            // Index 0 is chosen because the old selection may have been the removed entry or may
            // now point one past it.
            selectedImagePosition = 0;
            // Clearing the bitmap stops a later rotate or save from writing the deleted image's
            // pixels over the newly selected file.
            bitmap = null;
            // A size of 1 means only the placeholder is left, so the default drawable and an empty
            // note are shown instead.
            if (mImageBeanList.size() == 1) {
                mImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_capture_image));
                mETNote.setText("");
            } else {
                updateImageView(mImageBeanList.get(selectedImagePosition).getImagePath(), false);
                mETNote.setText(mImageBeanList.get(selectedImagePosition).getNote());
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }

        // Finds the clicked bean's index with equals, then saves the current entry before changing
        // selectedImagePosition; reversing those steps would write the old note and bitmap into
        // the newly clicked entry.
        @Override
        public void galleryItemClick(BeatImage bean) {
            /**
             * when a gallery image is selected
             */
            int position = 0;
            for (BeatImage item : mImageBeanList) {
                if (item.equals(bean)) break;
                position++;
            }
            saveCurrentImage(null);
            selectedImagePosition = position;
            bitmap = null;
            updateImageView(bean.getImagePath(), false);
            mETNote.setText(bean.getNote());
        }
    };

    /**
     * Does nothing while no bitmap is loaded, such as after picking from the gallery. Otherwise it
     * replaces bitmap with a rotated, filtered copy, so a 4000x3000 image turned 90 degrees
     * becomes 3000x4000, then shows and saves it. An OutOfMemoryError leaves the previous bitmap
     * in place.
     */
    private void rotateImage(int rotateAngle) {
        if (bitmap == null)
            return;
        try {
            isFileRotated = true;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            mImageView.setImageBitmap(bitmap);
            saveCurrentImage(null);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The placeholder entry is never written. For any other entry the note is always stored, but
     * the file is rewritten only when a bitmap is held, and it overwrites that entry's own image
     * path through StoreImageTask with the given listener.
     */
    private void saveCurrentImage(StoreImageTask.CompressionListener compressionListener) {
        if (mImageBeanList.get(selectedImagePosition).isDefault())
            return;
        mImageBeanList.get(selectedImagePosition).setNote(mETNote.getText().toString());
        if (bitmap == null)
            return;
        new StoreImageTask(this, bitmap, mImageBeanList.get(selectedImagePosition).getImagePath(), compressionListener).execute();

    }

    /**
     * An empty path only shows a toast. Otherwise UCrop gets the same URI as source and
     * destination, so the crop replaces the file in place and returns under UCrop.REQUEST_CROP.
     */
    public void doCrop(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            CustomToast.showToast(this, getString(R.string.capture_image_to_crop));
            return;
        }

        Uri uri = Uri.fromFile(new File(filepath));
        UCrop.of(uri, uri).start(this);
        return;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        FileLogger.info(TAG, "====  Inside onActivityResult ====", true);

        switch (requestCode) {
            // Re-capture: the new file's path replaces the selected bean's path, so the list keeps
            // its size and order.
            case 11:
                try {
                    String imagePath = mImageCaptureUri.getPath();
                    File f = new File(imagePath);
                    if (f.exists()) {
                        try {
                            // The decoded bitmap is kept so the new image can be rotated and
                            // saved; a decode failure is only printed.
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse("file://" + imagePath));
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mETNote.setText("");
                        // For this one title the note is pre-filled with the capture time, and
                        // onCreate disables editing for the same title.
                        if (mTitle.equals("Reliance Trends")) {
                            // Day/month/year with 12-hour time and an AM/PM marker, formatted in a
                            // fixed zone rather than the device's default.
                            final SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                            final TimeZone indianTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
                            final Date curDate = new Date();
                            sdf.setTimeZone(indianTimeZone);
                            final String currentDateTime = sdf.format(curDate);
                            Log.v("ImageNote", currentDateTime);
                            mETNote.setText(currentDateTime);

                        }
                        updateImageView(mImageCaptureUri.getPath(), false);
                        mImageBeanList.get(selectedImagePosition).setImagePath(imagePath);
                        imageGalleryAdapter.notifyDataSetChanged();
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            // Add: for example [A, placeholder] becomes [A, N, placeholder] and
            // selectedImagePosition becomes 3 - 2 = 1, pointing at the new bean N.
            case 10: {
                try {
                    String imagePath = mImageCaptureUri.getPath();
                    File f = new File(imagePath);
                    if (f.exists()) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse("file://" + imagePath));
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The Handler binds to the calling thread's looper, so one second later
                        // the progress dialog is closed and the view refreshed on the UI thread,
                        // whether or not the store task has finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialogue();

                                ImageUtil.loadImage(ImageCaptureActivity2.this,imagePath,mImageView);
                                imageGalleryAdapter.notifyDataSetChanged();
                            }
                        }, 1000);


                        // Compressing the image only after we know that new image gets added
                        final StoreImageTask.CompressionListener compressionListener = new StoreImageTask.CompressionListener() {
                            public void compressingImageTaskCompleted() {
                                ImageUtil.loadImage(ImageCaptureActivity2.this,mImageCaptureUri.getPath(),mImageView);
                                imageGalleryAdapter.notifyDataSetChanged();
                                mETNote.setText("");
                                if (mTitle.equals("Reliance Trends")) {
                                    final SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy h:mm:ss a");
                                    final TimeZone indianTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
                                    final Date curDate = new Date();
                                    sdf.setTimeZone(indianTimeZone);
                                    final String currentDateTime = sdf.format(curDate);
                                    Log.v("ImageNote", currentDateTime);
                                    mETNote.setText(currentDateTime);

                                }
                               // Selection is set again to the entry just before the placeholder,
                               // the image that was just stored.
                               selectedImagePosition=mImageBeanList.size()-2;
                                dismissProgressDialogue();

                            }
                        };
                        //add new image into the list
                        mImageBeanList.remove(mImageBeanList.size() - 1);
                        BeatImage beatImage = new BeatImage();
                        // The new bean starts as a copy of the placeholder and only its path is
                        // changed.
                        beatImage.copyObject(defaultImageBean);
                        beatImage.setImagePath(imagePath);

                        mImageBeanList.add(beatImage);
                        mImageBeanList.add(defaultImageBean);
                        selectedImagePosition = mImageBeanList.size() - 2;
                        // The selection already points at the new bean, so the decoded bitmap is
                        // written back to that bean's own file and the listener is handed to the
                        // store task.
                        saveCurrentImage(compressionListener);
                        checkResponse(101, "Saving Image", true);

                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Reads a "data" bitmap extra when present and writes it to a new timestamped file in
            // external storage, pointing mImageCaptureUri at it. Without extras it keeps the
            // existing capture path. Either way it only displays the file and does not change the
            // list.
            case 20: {
                try {
                    Bundle extras = null;
                    if (intent != null) {
                        extras = intent.getExtras();
                    }
                    String path = mImageCaptureUri.getPath();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        final String fileName = System.currentTimeMillis() + ".jpg";
                        final File f = new File(Environment.getExternalStorageDirectory(), fileName);
                        try {
                            f.createNewFile();
                            mImageCaptureUri = Uri.fromFile(f);
                            final FileOutputStream fOut = new FileOutputStream(f);
                            try {
                                // PNG is lossless, so the quality argument of 95 does not change
                                // the output.
                                photo.compress(Bitmap.CompressFormat.PNG, 95, fOut);
                            } finally {
                                fOut.close();
                            }
                        } catch (final OutOfMemoryError e) {
                            FileLogger.error(TAG, "Out Of Memory Camera Crashed Exception : " + e, true);

                        } catch (final Exception e) {
                            FileLogger.error(TAG, "Camera Crashed Exception : " + e, true);
                        }
                        // Rebuilt from the same directory and file name used for f, so it names
                        // the file just written.
                        path = Environment.getExternalStorageDirectory() + "/" + fileName;
                    } else {
                        File f = new File(path);
                        mImageCaptureUri = Uri.fromFile(f);
                    }
                    Log.i("TAG", "After File Created : " + path);
                    File f = new File(path);
                    updateImageView(f.getPath(), false);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Because doCrop used the same URI for input and output, the result path is the
            // selected bean's own path, so only the view and adapter need refreshing; bitmap is
            // cleared so a rotation cannot restore the pre-crop pixels.
            case UCrop.REQUEST_CROP: {
                try {
                    final Uri resultUri = UCrop.getOutput(intent);
                    mImageCaptureUri = resultUri;
                    bitmap = null;
                    String imagePath = resultUri.getPath();
                    File f = new File(imagePath);
                    String path = f.getPath();
                    updateImageView(path, false);
                    imageGalleryAdapter.notifyDataSetChanged();

                } catch (final Exception e) {

                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_image_fragment_x);
        icomoon = AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext());
        mTitle = getIntent().getExtras().getString("KEY_IMAGE_TITLE");
        showCheckInDialog = getIntent().getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG");
        mStartCameraExplicitly = getIntent().getExtras().getBoolean("KEY_START_CAMERA");
        mMinimumImageCount = getIntent().getExtras().getInt("KEY_MIN_IMAGE_COUNT");
        mMaximumImageCount = getIntent().getExtras().getInt("KEY_MAX_IMAGE_COUNT");

        mImageView = (ImageView) findViewById(R.id.iv_image_captured);
        mETNote = (EditText) findViewById(R.id.tv_caption_text);
        mImageBeanList = (ArrayList<BeatImage>) getIntent().getExtras().getSerializable("KEY_IMAGE_LIST");


        // The last element is the placeholder, so a list of size 1 holds no real image yet.
        defaultImageBean = mImageBeanList.get(mImageBeanList.size() - 1);
        selectedImagePosition = 0;
        // Editing is disabled for this title because the note is filled with the capture time
        // instead.
        if (mTitle.equals("Reliance Trends")) {
            mETNote.setEnabled(false);
        }
        // More than one element means at least one real image, so the first entry and its
        // non-empty note are shown.
        if (mImageBeanList.size() > 1) {
            ImageUtil.loadImage(this,mImageBeanList.get(selectedImagePosition).getImagePath(),mImageView);
            if (!TextUtils.isEmpty(mImageBeanList.get(selectedImagePosition).getNote()))
                mETNote.setText(mImageBeanList.get(selectedImagePosition).getNote());
        } else {
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_capture_image));
        }

        // Initializing the recycler view for more listing of images
        imageGalleryAdapter = new ImageGalleryAdapter(this, mImageBeanList, galleryInterface, mMaximumImageCount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerGalleryView);
        recyclerView.setAdapter(imageGalleryAdapter);

        ((TextView) findViewById(R.id.tv_image_title)).setText("Image Capture (" + mTitle + ")");
        // Set the visibility of recyclerview
        if (mMinimumImageCount < 1)
            recyclerView.setVisibility(View.GONE);
        else
            recyclerView.setVisibility(View.VISIBLE);



        // Changing Fonts

        btn_rotateLeft = (TextView) findViewById(R.id.imgrotateleft);
        btn_rotateLeft.setTypeface(icomoon);

        btn_rotateRight = (TextView) findViewById(R.id.imgrotateright);
        btn_rotateRight.setTypeface(icomoon);

        isFileRotated = false;
        bitmap = null;


        // Save Image and set data back to previous intent//
        findViewById(R.id.btn_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageBeanList.get(selectedImagePosition).setNote(mETNote.getText().toString().trim());
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_DEFAULT_IMAGE_BEAN", mImageBeanList.get(mImageBeanList.size() - 1));
                mImageBeanList.remove(mImageBeanList.size() - 1);
                bundle.putSerializable("KEY_UPDATE_IMAGE_DB", mImageBeanList);

                if (mImageBeanList.size() < mMinimumImageCount) {
                    bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", false);
                } else {
                    bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", showCheckInDialog);
                }

                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        findViewById(R.id.btn_crop_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCrop(mImageBeanList.get(selectedImagePosition).getImagePath());
            }
        });
        // Re-capture the selected image //
        findViewById(R.id.btn_recapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                /**Image re-capture*/
                takeImage(mImageBeanList.size() == 1 ? 10 : 11);
            }
        });
        findViewById(R.id.imgrotateleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A negative angle turns the image counterclockwise in Matrix.postRotate.
                rotateImage(-90);
            }
        });
        findViewById(R.id.imgrotateright).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                rotateImage(90);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared after launching because onResume runs again when the camera returns,
        // which would otherwise reopen it.
        if (mStartCameraExplicitly) {
            takeImage(10);
            mStartCameraExplicitly = false;
        }
    }

    // To capture an image with the given request code //
    public void takeImage(int REQUEST_CODE) {
        Intent intent = null;
        int permission_status = DeviceInfo.getPermissionStatus(this, Manifest.permission.CAMERA);
        if(permission_status == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = EngineController.getInstance().storagehandler.getPathByType(StorageType.IMAGES_DIRECTORY);
            String iName = "Image_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            // Stored before launch because the camera writes to this file and onActivityResult
            // reads it back from here.
            mImageCaptureUri = Uri.fromFile(new File(path, iName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, REQUEST_CODE);
        }
        else if(permission_status == 1) {
            // ask for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
        else if(permission_status == 2) {
            // ask for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
        else {
            // ask for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
    }

    /**
     * Shows the image at imagePath through ImageUtil.loadImage, the same loader onCreate and the
     * capture callbacks use directly.
     */
    public void updateImageView(String imagePath, boolean readFromMemory) {
        ImageUtil.loadImage(this,imagePath,mImageView);
    }
}
