/*
 * Hosts a uCrop crop screen inside a fragment. The arguments bundle, keyed with uCrop's extra
 * names, sets up the crop image view: gestures, aspect ratio and result size first, then the
 * overlay's frame and grid. After that the input and output uris are handed to the shared
 * UCropHelper. onViewCreated does this setup and then calls updateCropControls, which either wires
 * the save and rotate buttons or, with no input uri, opens the system content picker and runs
 * itself again once an image is chosen. Saving crops through the image view, posts the result as a
 * fragment result and goes back, and setLoadingVisible dismisses whatever dialog loadingDialog
 * holds before any new one is shown.
 */
package com.zentevia.asiaplay.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.UCropView
import androidx.fragment.app.setFragmentResult
import com.zentevia.asiaplay.image.cropper.CropSaveCallback
import com.zentevia.asiaplay.image.cropper.LoadImageCallbacks
import unnamed.CropErrorHandler
import unnamed.DialogHelper
import unnamed.ItemViewHolder2
import unnamed.NoOpClickListener2
import unnamed.UCropHelper

class CropImageFragment : BaseFragment() {
    /**
     * Null until onCreateView builds it; updateCropControls returns at once while it is null.
     */
    var binding: ItemViewHolder2?=null

    /**
     * Copied from the helper's output uri at the end of onViewCreated's argument handling, and
     * passed to setUris again when updateCropControls resets the uris.
     */
    var outputUri: Uri? = null
    /**
     * Holds the crop view, the arguments bundle and the input and output uris; the methods below
     * reach the crop view and uris through this helper rather than through binding.
     */
    val cropState = UCropHelper()
    /**
     * The dialog from the last setLoadingVisible(true); hiding the dialog does not clear this
     * field.
     */
    var loadingDialog: AccountDialogHolder? = null

    /**
     * Receives load and save errors from the crop view callbacks set up below.
     */
    val transformListener = CropErrorHandler(this)
    /**
     * Applied to the container each time updateCropControls runs.
     */
    val backgroundColor = Color.BLACK

    /**
     * Each required child is looked up by id, and a NullPointerException naming the missing id is
     * thrown, so a layout without one of them fails here rather than later. The root must be a
     * LinearLayout or the cast throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(
            R.layout.fragment_crop_image,
            container,
            false
        )

        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_navigation_bar))
        val btnRotateL = ViewBindings.findChildViewById<Button>(view, R.id.btnRotateL)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRotateL))
        val btnRotateR = ViewBindings.findChildViewById<Button>(view, R.id.btnRotateR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRotateR))
        val btnSave = ViewBindings.findChildViewById<Button>(view, R.id.btnSave)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSave))
        val contentCrop = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentCrop)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentCrop))
        val groupCropUis = ViewBindings.findChildViewById<Group>(view, R.id.groupCropUis)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.groupCropUis))
        val imageResult = ViewBindings.findChildViewById<ImageView>(view, R.id.imageResult)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageResult))
        val uCropView = ViewBindings.findChildViewById<UCropView>(view, R.id.uCropView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.uCropView))

        val root = view as LinearLayout
        binding = ItemViewHolder2(
            root,
            bottomNavigationBar,
            btnRotateL,
            btnRotateR,
            btnSave,
            contentCrop,
            groupCropUis,
            imageResult,
            uCropView
        )

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting any click listener makes the container clickable, so touches on it are taken by
        // the container instead of reaching views behind the fragment.
        binding?.container?.setOnClickListener(NoOpClickListener2())
        val bundle = arguments
        // Without arguments none of the setup below runs and outputUri keeps its current value;
        // updateCropControls still runs at the end.
        if (bundle != null) {
            val currentBinding = binding
            if (currentBinding != null) {
                // The crop view is taken from the holder's divider field and stored in the helper
                // together with the whole bundle, which the overlay setup below reads back as
                // extras.
                val cropView = currentBinding.divider as UCropView
                cropState.ucropView = cropView
                cropState.extras = bundle

                // Every image-view setting below comes from the arguments and falls back to the
                // value written beside it when the key is absent.
                val cropImageView = cropView.getCropImageView()
                if (cropImageView != null) {
                    cropImageView.setTransformImageListener(LoadImageCallbacks({ transformListener.invoke(it) }, { setLoadingVisible(false) }))
                    cropImageView.setMaxBitmapSize(bundle.getInt("com.yalantis.ucrop.MaxBitmapSize", 0))
                    cropImageView.setMaxScaleMultiplier(
                        bundle.getFloat(
                            "com.yalantis.ucrop.MaxScaleMultiplier",
                            10f
                        )
                    )
                    cropImageView.setImageToWrapCropBoundsAnimDuration(
                        bundle.getLong(
                            "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                            500L
                        )
                    )

                    // Only an array of exactly three entries is used. A first entry of 1 or 3
                    // enables scaling, and a second entry of 2 or 3 enables rotation; for example
                    // [3, 1, x] enables scaling and disables rotation. Any other array leaves both
                    // settings as the view already has them.
                    val intArrayExtra = bundle.getIntArray("com.yalantis.ucrop.AllowedGestures")
                    if (intArrayExtra != null && intArrayExtra.size == 3) {
                        val first = intArrayExtra[0]
                        cropImageView.setScaleEnabled(first == 3 || first == 1)
                        val second = intArrayExtra[1]
                        cropImageView.setRotateEnabled(second == 3 || second == 2)
                    }

                    val ratioX = bundle.getFloat("com.yalantis.ucrop.AspectRatioX", -1f)
                    val ratioY = bundle.getFloat("com.yalantis.ucrop.AspectRatioY", -1f)
                    val defaultIndex = bundle.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
                    val ratios = bundle.getParcelableArrayList<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")

                    // A fixed ratio from AspectRatioX/Y is used when both are non-negative, so 16
                    // and 9 give about 1.78. Otherwise the option at the default index is used if
                    // that index is below the list size, and failing both, 0f is set. A 0/0
                    // division gives NaN, which is replaced by 0f.
                    when {
                        ratioX >= 0f && ratioY >= 0f -> {
                            cropImageView.setTargetAspectRatio(
                                (ratioX / ratioY).let { if (it.isNaN()) 0f else it }
                            )
                        }
                        ratios != null && defaultIndex < ratios.size -> {
                            val ratio = ratios[defaultIndex]
                            cropImageView.setTargetAspectRatio(
                                (ratio.aspectRatioX/ratio.aspectRatioY).let { if (it.isNaN()) 0f else it }
                            )
                        }
                        else -> {
                            cropImageView.setTargetAspectRatio(0f)
                        }
                    }

                    // The result size cap is set only when both limits are positive; 1080 with 0,
                    // for example, leaves it unset.
                    val maxX = bundle.getInt("com.yalantis.ucrop.MaxSizeX", 0)
                    val maxY = bundle.getInt("com.yalantis.ucrop.MaxSizeY", 0)
                    if (maxX > 0 && maxY > 0) {
                        cropImageView.setMaxResultImageSizeX(maxX)
                        cropImageView.setMaxResultImageSizeY(maxY)
                    }

                    // API 33 added the class-checked getParcelable; older releases only have the
                    // untyped form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        cropState.inputUri = bundle.getParcelable("com.yalantis.ucrop.InputUri", Uri::class.java)
                        cropState.outputUri = bundle.getParcelable("com.yalantis.ucrop.OutputUri", Uri::class.java)
                    }else{
                        cropState.inputUri = bundle.getParcelable("com.yalantis.ucrop.InputUri")
                        cropState.outputUri = bundle.getParcelable("com.yalantis.ucrop.OutputUri")
                    }
                }

                // Overlay options come from the same bundle, now read back from the helper, and
                // each missing key keeps the default written beside it.
                val extras = cropState.extras
                if (extras != null) {
                    val cropView = cropState.ucropView
                    if (cropView != null) {
                        val overlayView = cropView.getOverlayView()
                        if (overlayView != null) {
                            val isFreeStyleCropEnabled = extras.getBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
                            overlayView.setFreestyleCropEnabled(isFreeStyleCropEnabled)
                            overlayView.setDimmedColor(
                                extras.getInt(
                                    "com.yalantis.ucrop.DimmedLayerColor",
                                    Color.argb(170, 0, 0, 0)
                                )
                            )
                            overlayView.setCircleDimmedLayer(
                                extras.getBoolean(
                                    "com.yalantis.ucrop.CircleDimmedLayer",
                                    false
                                )
                            )
                            overlayView.setShowCropFrame(
                                extras.getBoolean(
                                    "com.yalantis.ucrop.ShowCropFrame",
                                    true
                                )
                            )
                            overlayView.setCropFrameColor(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropFrameColor",
                                    -1
                                )
                            )
                            overlayView.setCropFrameStrokeWidth(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropFrameStrokeWidth", 5
                                )
                            )
                            overlayView.setShowCropGrid(
                                extras.getBoolean(
                                    "com.yalantis.ucrop.ShowCropGrid",
                                    true
                                )
                            )
                            overlayView.setCropGridColor(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropGridColor",
                                    Color.argb(128, 255, 255, 255)
                                )
                            )
                            overlayView.setCropGridRowCount(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropGridRowCount", 2
                                )
                            )
                            overlayView.setCropGridColumnCount(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropGridColumnCount", 2
                                )
                            )
                            overlayView.setCropGridColor(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropGridColor",
                                    -1
                                )
                            )
                            overlayView.setCropGridStrokeWidth(
                                extras.getInt(
                                    "com.yalantis.ucrop.CropGridStrokeWidth", 2
                                )
                            )
                        }
                    }
                }

                // The helper is given the uris only when an input uri was supplied; the output uri
                // passed with it may still be null.
                val inputUri = cropState.inputUri
                if (inputUri != null) {
                    cropState.setUris(inputUri, cropState.outputUri)
                }
            }

            outputUri = cropState.outputUri
        }
        updateCropControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cropView = cropState.ucropView

        if (cropView != null) {
            val cropImageView = cropView.getCropImageView()
            if (cropImageView != null) {
                // A loaded image hides the loading dialog; a failed one leaves the page.
                cropImageView.setTransformImageListener(LoadImageCallbacks({ transformListener.invoke(it) }, { setLoadingVisible(false) }))
            }
        }
    }

    /**
     * Makes the controls match the helper's input uri. With one, the crop UI, the save button and,
     * if rotation is enabled, the rotate buttons are set up. Without one, the crop UI is hidden
     * and the system picker is launched. The picker's callback calls this method again after an
     * image is picked.
     */
    fun updateCropControls() {
        val b = binding ?: return
        val ucropUis = b.icon as Group
        // The holder keeps the left button as its tag and the right one as its title.
        val rotateLeft = b.tag as Button
        val rotateRight = b.title as Button

// Reset UI visibility and background
        b.container.setBackgroundColor(backgroundColor)
        (b.actions as ConstraintLayout).visibility = View.VISIBLE
        (b.badge as ImageView).visibility = View.GONE

        // The actions view is shown and the badge hidden on every run, undoing the state a
        // cancelled pick leaves behind.
        val inputUri = cropState.inputUri

        if (inputUri != null) {
            ucropUis.visibility = View.VISIBLE

            if(binding != null){
                if (cropState.inputUri != inputUri) {
                    setLoadingVisible(true)
                    cropState.setUris(inputUri, outputUri)
                }

                // Reset cropping frame manually
                cropState.ucropView?.overlayView?.let { overlayView ->
                    val mCropViewRect = overlayView.cropViewRect
                    // The frame is set to a 400 by 400 rect at the top-left corner, and the change
                    // is then passed on through the overlay's change listener.
                    mCropViewRect.set(0f, 0f, 400f, 400f)
                    overlayView.overlayViewChangeListener.onCropRectUpdated(mCropViewRect)

                }
            }

            // The crop is written to the output uri and handed back under "CropImageRequest" with
            // its result as "CropImageResult"; the page then closes. A failed crop leaves it.
            (b.subtitle as Button).setOnClickListener {
                // The dialog stays up while cropping runs; the success callback hides it before
                // the result is posted.
                setLoadingVisible(true)
                cropState.ucropView?.cropImageView?.cropAndSaveImage(UCropHelper.DEFAULT_COMPRESS_FORMAT, UCropHelper.DEFAULT_COMPRESS_QUALITY,
                    CropSaveCallback({ result ->
                        setLoadingVisible(false)
                        // The result is posted under the request key before going back, so a
                        // listener registered for that key receives it as the page closes.
                        setFragmentResult("CropImageRequest", Bundle().apply { putParcelable("CropImageResult", result) })
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }, { transformListener.invoke(it) }))
            }

            // The rotate buttons follow the image view's rotate setting, which the AllowedGestures
            // extra may have changed; without a crop view they are hidden.
            val isModifyCrop = cropState.ucropView?.cropImageView?.isRotateEnabled ?: false

            if (isModifyCrop) {
                rotateLeft.visibility = View.VISIBLE
                rotateRight.visibility = View.VISIBLE
                // Each tap turns the image a quarter turn, negative for left and positive for
                // right.
                rotateLeft.setOnClickListener { rotateBy(-90f) }
                rotateRight.setOnClickListener { rotateBy(90f) }
            } else {
                rotateLeft.visibility = View.GONE
                rotateRight.visibility = View.GONE
            }
        } else {
            ucropUis.visibility = View.GONE
            // Picking an image stores it as the input uri with no output uri and reruns this
            // method; cancelling hides the actions and shows the badge instead.
            val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) {
                    cropState.setUris(uri,null)
                    updateCropControls()
                } else {
                    (b.actions as ConstraintLayout).visibility = View.GONE
                    (b.badge as ImageView).visibility = View.VISIBLE
                }
            }
            // Only content with an image MIME type is offered.
            pickImageLauncher.launch("image/*")
        }
    }

    /**
     * Adds angle to the image's rotation, then setImageToWrapCropBounds moves and scales the image
     * so it covers the crop frame again; without that step a 90 degree turn could leave part of
     * the frame uncovered. Does nothing when the helper has no crop view.
     */
    fun rotateBy(angle: Float) {
        val cropImageView = cropState.ucropView?.cropImageView ?: return
        cropImageView.postRotate(angle)
        cropImageView.setImageToWrapCropBounds()
    }

    /**
     * The current dialog is always dismissed first, so true replaces it and false only hides it.
     * With no activity attached, the new dialog is not shown but is still stored in loadingDialog.
     */
    fun setLoadingVisible(shouldDisplay: Boolean) {
        loadingDialog?.dismiss()
        if (shouldDisplay) {
            val context = activity
            val iconicDialog = AccountDialogHolder()

            if (context != null) {
                DialogHelper.show(context, iconicDialog, true, 0, false)
            }
            loadingDialog = iconicDialog
        }
    }

}
