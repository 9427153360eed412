/*
 * Drives the photo flow for an Activity. A picture comes from the camera or the gallery, goes into
 * the system crop screen, and the cropped JPEG is then read back, optionally recompressed. Calls
 * must follow the result order: takePhoto or fromLocalGetImage sets photoFile, the matching
 * startActivityForResult* call starts the crop, and startActivityForResultResult or
 * startActivityForCompressResult reads the file the crop wrote. photoFile and mFileName are
 * instance state that carries this hand-off between the steps. The context must be an Activity
 * because every launch casts it to start an activity for result.
 */
package com.ixsario.jzaunt.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.example.weight.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class TakePhotoUtils
{
    /**
     * Cast to Activity for every startActivityForResult, so passing any other Context throws
     * ClassCastException.
     */
    Context context;
    /**
     * Set by takePhoto and fromLocalGetImage and read by the camera crop methods, so one of the
     * first two must run before those.
     */
    File photoFile;
    //打开相册
    public static final int PHOTO_ALBUM = 16;
    //打开相机
    public static final int PHOTO_CAMERA = 17;
    //截图
    public static final int PHOTO_RESULT = 18;

    //拍照路径
    File PHOTO_DIR = null;
    //拍照保存文件名
    String mFileName = "temp_cropped.jpg";
    //缓存路径
    String photoPath = "";

    public TakePhotoUtils(Context context, String path)
    {
        photoPath = path;
        PHOTO_DIR = new File(photoPath);
        this.context = context;
    }

    /****************
     * 调用相机拍照
     */
    public void takePhoto()
    {
        try
        {
            //创建缓存位置
            photoFile = new File(PHOTO_DIR, "temp.jpg");
            // Removes any earlier capture so an old image can't be mistaken for the new one.
            if (photoFile.exists())
                photoFile.delete();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mUri;
            //版本判断，7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                mUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", photoFile);
                //添加权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else
            {
                mUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            ((Activity) context).startActivityForResult(intent, PHOTO_CAMERA);
        } catch (Exception e)
        {
            // Any failure here, not only a missing permission, shows the permission toast.
            Toast.makeText(context, "请打开相机权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调用系统相册
     */
    public void fromLocalGetImage()
    {
        try
        {
            //创建缓存位置
            photoFile = new File(PHOTO_DIR, "temp.jpg");
            if (photoFile.exists())
                photoFile.delete();

            Intent intent;
            //版本判断，7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Uri imageUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", photoFile);
                // On 7.0 and later the temp file is also offered as the output target, but the
                // picked image's URI in the result is what later reaches
                // startActivityForResultAlbum.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ((Activity) context).startActivityForResult(intent, PHOTO_ALBUM);
            } else
            {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) context).startActivityForResult(intent, PHOTO_ALBUM);
            }
        } catch (ActivityNotFoundException e)
        {
            // Only a missing gallery app is caught here; other exceptions propagate to the caller.
            Toast.makeText(context, "没有找到相册！", Toast.LENGTH_SHORT).show();
        }
    }

    /*****************
     * 通过相册选图后进入编辑截图
     * @param uri 选图后得到的uri
     */
    public void startPhotoCrop(Uri uri)
    {
        // A null uri does nothing, so no crop screen opens and no result arrives.
        if (uri != null)
        {
            //文件路径
            //裁剪后保存到文件中
            mFileName = System.currentTimeMillis() + ".jpg";
            Log.e("TAG", mFileName);
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Each crop writes to a new file named like "<millis>.jpg" under photoPath.
            Uri mOpuri = Uri.fromFile(new File(photoPath, mFileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOpuri);

            //版本判断，7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                //添加权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // crop为true是设置在开启的intent中设置显示的VIEW可裁剪
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            // With return-data false the cropped image is written to the EXTRA_OUTPUT file instead
            // of being returned as a bitmap in the result intent.
            intent.putExtra("return-data", false);
            // aspectX,aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 450);
            intent.putExtra("outputY", 450);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            ((Activity) context).startActivityForResult(intent, PHOTO_RESULT);
        }
    }

    /*****************
     * 通过相册选图后进入编辑截图，不指定宽高
     * @param uri 选图后得到的uri
     */
    public void startPhotoCropCompress(Uri uri)
    {
        if (uri != null)
        {
            //文件路径
            //裁剪后保存到文件中
            mFileName = System.currentTimeMillis() + ".jpg";
            Log.e("TAG", mFileName);
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri mOpuri = Uri.fromFile(new File(photoPath, mFileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOpuri);

            //版本判断，7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                //添加权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // crop为true是设置在开启的intent中设置显示的VIEW可裁剪
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            ((Activity) context).startActivityForResult(intent, PHOTO_RESULT);
        }
    }

    /****************
     * 通过相机拍摄的照片获取uri 保存文件存储，系统自动关闭程序进入裁剪截图
     */
    public void startActivityForResultCamera()
    {
        //保存设备
        if (FileUtils.isExistsSDCard())
        {
            //生成Uri对象
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // Reuses photoFile from takePhoto; calling this before takePhoto leaves photoFile
                // null.
                Uri inputUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", photoFile);
                startPhotoCrop(inputUri);
            } else
            {
                Uri inputUri = Uri.fromFile(photoFile);
                startPhotoCrop(inputUri);
            }
        } else
        {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /****************
     * 通过相机拍摄的照片获取uri，不指定宽高 保存文件存储，系统自动关闭程序进入裁剪截图
     */
    public void startActivityForResultCameraCompress()
    {
        //保存设备
        if (FileUtils.isExistsSDCard())
        {
            //生成Uri对象
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                Uri inputUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", photoFile);
                startPhotoCropCompress(inputUri);
            } else
            {
                Uri inputUri = Uri.fromFile(photoFile);
                startPhotoCropCompress(inputUri);
            }
        } else
        {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /*********************
     * 选取相册后跳入截图
     * @param uri 相册图片的uri
     */
    public void startActivityForResultAlbum(Uri uri)
    {
        //生成Uri对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // On 7.0 and later the gallery URI is turned into a file path and wrapped in this
            // app's FileProvider URI so the crop app can be granted access.
            String path = FileUtils.getPath(context, uri);
            File imgFile = new File(path);
            Uri inputUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", imgFile);
            startPhotoCrop(inputUri);
        } else
        {
            startPhotoCrop(uri);
        }
    }

    /*********************
     * 选取相册后跳入截图
     * @param uri 相册图片的uri
     */
    public void startActivityForResultAlbumCompress(Uri uri)
    {
        //生成Uri对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            String path = FileUtils.getPath(context, uri);
            File imgFile = new File(path);
            Uri inputUri = FileProvider.getUriForFile(context, "com.ixsario.housekeeping.provider", imgFile);
            startPhotoCropCompress(inputUri);
        } else
        {
            startPhotoCropCompress(uri);
        }
    }

    /*****************
     * 截图返回
     * @return 截图完成后的图片文件
     */
    public File startActivityForResultResult()
    {
        // Builds the path by plain string joining, so photoPath needs a trailing separator to name
        // the same file the crop wrote through new File(photoPath, mFileName).
        return new File(photoPath + mFileName);
    }

    public File startActivityForCompressResult()
    {
        //压缩后图片
        File compressFile = new File("");
        File file = new File(photoPath + mFileName);
        Log.e("TAG", file.getPath());
        if (file.exists())
        {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // Re-encodes as JPEG at quality 50 and overwrites the cropped file in place, so the
            // returned File is the original file with smaller contents.
            int quality = 50;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            compressFile = file;
            try
            {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }

        }
        return compressFile;
    }
}
