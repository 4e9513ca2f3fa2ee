/*
 * Opens the PictureSelector library to pick one or several images from the camera or gallery, and
 * reads the chosen paths back from the activity result. Each launcher ends with forResult under
 * PICSINGLE or PICMULTIPLE. The caller must pass its onActivityResult arguments to the matching
 * initOnActivityResult method, which returns null unless the result is OK and the request code
 * matches. selectHead shows a bottom dialog whose camera and gallery choices call selectPicSingle
 * with cropping on. Its single static dialog field makes a new call dismiss any dialog still
 * showing before it builds another.
 */
package com.garderio.beiguagua.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.view.dialog.CommonDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicSelectUtil {

    /**
     * Shared by selectHead and its click handlers, and non-null only while a dialog built there is
     * not yet dismissed.
     */
    static CommonDialog commonDialog;
    /**
     * Request codes handed to forResult; each initOnActivityResult method answers only its own
     * code, so results must be routed to the matching one.
     */
    public static final int PICSINGLE = 1421;
    public static final int PICMULTIPLE = 1422;

    /**
     * isCrop drives the circle dim layer in both branches, but cropping is always on for the
     * camera and only on when isCrop is set for the gallery.
     */
    public static void selectPicSingle(Activity context, boolean isCamera, boolean isCrop) {
        if (isCamera) {
            PictureSelector.create(context)
                    .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .circleDimmedLayer(isCrop)// 是否圆形   暗色指定地方
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PICSINGLE);
        } else {
            // Gallery branch: the grid also shows a camera tile, and a photo taken there goes
            // through the same crop rules as a gallery pick.
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(isCrop)// 是否裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .circleDimmedLayer(isCrop)// 是否圆形   暗色指定地方
                    .compress(true)// 是否压缩
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PICSINGLE);
        }
    }

    /**
     * maxSize and minSize go to the library unchecked. The selection comes back under PICMULTIPLE
     * and is read with initOnActivityResultMultiple.
     */
    public static void selectPicMultiple(Activity context,int maxSize,int minSize ) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSize)// 最大图片选择数量
                .minSelectNum(minSize)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PICMULTIPLE);
    }
    /**
     * Returns a path for the first selected image, or null when the result is not OK, the code is
     * not PICSINGLE, or the list is null or empty; a pick that was both cropped and compressed
     * yields its compress path.
     */
    public static String initOnActivityResultSingle(int requestCode, int resultCode, Intent data){
        List<LocalMedia> selectList = null;
        String url=null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICSINGLE: //开始回置
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Prefers the compressed file (made from the cropped one when both ran), then
                        // the cropped one, then the original path, so the caller gets the last
                        // processed version.
                        url = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath();
                    }
                    break;
            }
        }
        return url;
    }
    /**
     * Returns the library's selection list unchanged, or null when the result is not OK or the
     * code is not PICMULTIPLE, so callers must null-check before iterating.
     */
    public static List<LocalMedia> initOnActivityResultMultiple(int requestCode, int resultCode, Intent data) {
        List<LocalMedia> selectList = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICMULTIPLE: //开始回置
                    selectList = PictureSelector.obtainMultipleResult(data);
                    break;
            }
        }
        return selectList;
    }


    /**
     * Builds a new full-width bottom dialog from dialog_select_head on each call. tv_cell only
     * closes it, while tv_xj opens the camera and tv_xc the gallery, both with crop and circle
     * dimming on.
     */
    public static void selectHead(Activity context) {
        // Closes a dialog still open from an earlier call before the field is overwritten, so no
        // visible dialog is left untracked.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_select_head);
        builder.setOnClickListener(R.id.tv_cell, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers read the static field when clicked, which is after create below has
                // assigned it.
                commonDialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_xj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // The dialog is dismissed before the picker starts, and the image comes back to
                // the activity given to selectHead under PICSINGLE.
                selectPicSingle(context, true, true);
            }
        });
        builder.setOnClickListener(R.id.tv_xc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                selectPicSingle(context, false, true);
            }
        });

        commonDialog = builder.create();
        // Cleared once dismissed, so the static field keeps neither the dialog nor its activity.
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a late dismiss of an older dialog from clearing a newer
                // one stored since.
                if (commonDialog == dialog) commonDialog = null;
            }
        });
        commonDialog.show();
    }
}
