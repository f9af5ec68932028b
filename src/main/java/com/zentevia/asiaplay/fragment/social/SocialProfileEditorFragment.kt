/*
 * Lets the user edit a social profile (nickname, introduction, public switch, five social links
 * and avatar) and save it through SocialProfileViewModel. The opening arguments seed
 * viewModel.profile, and its observer fills the inputs. Text watchers run the format and change
 * checks as the user types, and the view model's nickNameResult decides whether Save is enabled.
 * Save builds an edited copy of the profile, shows a loading dialog and calls saveProfile;
 * profileSaveStatus then closes the editor with a fragment result or shows an error. Avatar
 * choices go into avatarResult: a crop result under "CropImageRequest" loads the new image, and
 * deleting shows the placeholder.
 */
package com.zentevia.asiaplay.fragment.social

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.regex.NickNameRegexFilter
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.fragment.CropImageFragment
import com.zentevia.asiaplay.model.social.PrivacyStatus
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.RoundedImageView
import com.zentevia.asiaplay.view.SlidingRelativeLayout
import java.io.File
import android.graphics.Bitmap
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.databinding.FragmentSocialProfileEditorBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.image.cropper.CPImageCropper
import com.zentevia.asiaplay.image.cropper.ImageCropper
import com.zentevia.asiaplay.navigation.NavigationContextFactory
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel
import unnamed.ActivityAlertDialogBuilder
import unnamed.DialogHelper
import unnamed.FocusVisibilityListener
import unnamed.PrivacyToggleListener
import unnamed.ProfileFocusListener
import unnamed.ProhibitContentClickListener
import unnamed.TagSelectionClickListener
import unnamed.ProfileFieldLookup
import unnamed.ProfileStatusCompat
import unnamed.SocialProfileTextWatcher
import unnamed.SocialProfileViewModelFactory
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Implements OnFragmentViewDestroyedListener through isViewDestroyed, which is true from
 * onDestroyView until the next onCreateView.
 */
class SocialProfileEditorFragment : BaseFragment(), OnFragmentViewDestroyedListener {
    /**
     * Rebound on each onCreateView, so it refers to the current view only; reading it before the
     * first onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSocialProfileEditorBinding

    /**
     * Taken from the "requestFragmentKey" argument in onCreate; when it is null, a successful save
     * closes the editor without sending any fragment result.
     */
    var requestFragmentKey: String? = null
    private var isViewDestroyed = false
    /**
     * Upper bound on the trimmed introduction length, checked by isIntroLengthValid.
     */
    private val maxIntroLength = 300
    private val maxAvatarBytes = 5 * 1024 * 1024L
    /**
     * Label and action pairs for the avatar menu. The labels are read from the application
     * resources when the fragment is constructed, so they use the locale in effect at that time.
     */
    val avatarActions: ArrayList<Pair<String, () -> Unit>> = arrayListOf(
        Pair(
            first = CPApplication.appContext.resources.getString(R.string.editorprofile_upload_photo),
            second = { launchCropImage() }
        ),
        Pair(
            first = CPApplication.appContext.resources.getString(R.string.editorprofile_delete_photo),
            second = {
                ActivityAlertDialogBuilder(requireActivity()).apply {
                    setMessage(R.string.editorprofile_confirm_delete_photo)
                    // Confirming shows the placeholder; the deletion is saved with the profile.
                    setPositiveButton(resources.getString(R.string.editorprofile_confirm)) { _, _ ->
                        binding.userAvatar.setImageResource(R.drawable.ic_user_avatar)
                        // Clears the loaded flag that loadAvatar sets, so the root no longer marks
                        // a loaded avatar image.
                        binding.root.setTag(R.id.tag_loaded, false)
                        // The pair itself is non-null, so the avatarResult observer reports the
                        // avatar as changed even though the Uri is null.
                        viewModel.avatarResult.value = AvatarActionType.DELETED to null
                    }
                    setNegativeButton(resources.getString(R.string.editorprofile_cancel), null)
                    show()
                }
            }
        )
    )
    /**
     * Keeps each EditText with the watcher added to it, in insertion order, so removeTextWatchers
     * can detach exactly those watchers. Binding the same EditText again replaces its entry.
     */
    val textWatchers = LinkedHashMap<EditText, TextWatcher>()
    /**
     * Holds the dialog opened by showLoadingDialog until showProfile or onProfileSaved dismisses
     * it and sets this back to null.
     */
    var loadingDialog: AccountDialogHolder? = null
    lateinit var viewModel: SocialProfileViewModel

    override fun isFragmentViewDestroyed(): Boolean = isViewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, not its view, so the loaded profile and the
        // save state outlive view recreation.
        viewModel = ViewModelProvider(this, SocialProfileViewModelFactory(this))[SocialProfileViewModel::class.java]

        requestFragmentKey = arguments?.getString("requestFragmentKey")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_social_profile_editor, container, false)

        // Fails with the resource name of the first required view the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each required view is looked up before binding. A missing one fails at once with its
        // resource name, not later at its first use.
        val banner = ViewBindings.findChildViewById<View>(view, R.id.banner)
            ?: missingView(R.id.banner)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_buttons_container)
            ?: missingView(R.id.bottom_buttons_container)
        val bottomButtonsDivider = ViewBindings.findChildViewById<View>(view, R.id.bottom_buttons_divider)
            ?: missingView(R.id.bottom_buttons_divider)
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
            ?: missingView(R.id.bottom_navigation_bar)
        val cancelButton = ViewBindings.findChildViewById<CPTextView>(view, R.id.cancel_button)
            ?: missingView(R.id.cancel_button)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.category_privacy_title)
            ?: missingView(R.id.category_privacy_title)
        val categoryProfileDivider = ViewBindings.findChildViewById<View>(view, R.id.category_profile_divider)
            ?: missingView(R.id.category_profile_divider)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.category_profile_title)
            ?: missingView(R.id.category_profile_title)
        val categorySocialDivider = ViewBindings.findChildViewById<View>(view, R.id.category_social_divider)
            ?: missingView(R.id.category_social_divider)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.category_social_title)
            ?: missingView(R.id.category_social_title)
        val confirmButton = ViewBindings.findChildViewById<CPTextView>(view, R.id.confirm_button)
            ?: missingView(R.id.confirm_button)
        ViewBindings.findChildViewById<Guideline>(view, R.id.content_guideline_align_end)
            ?: missingView(R.id.content_guideline_align_end)
        ViewBindings.findChildViewById<Guideline>(view, R.id.content_guideline_align_start)
            ?: missingView(R.id.content_guideline_align_start)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.data_container)
            ?: missingView(R.id.data_container)
        val editorHelper = ViewBindings.findChildViewById<ImageView>(view, R.id.editor_helper)
            ?: missingView(R.id.editor_helper)
        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            ?: missingView(R.id.navigation_bar)
        // The navigation bar is an included layout, so it gets its own nested binding.
        val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
        val nickNameInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.nick_name_input)
            ?: missingView(R.id.nick_name_input)
        val nickNameTip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.nick_name_tip)
            ?: missingView(R.id.nick_name_tip)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.nick_name_title)
            ?: missingView(R.id.nick_name_title)
        val personIntroInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.person_intro_input)
            ?: missingView(R.id.person_intro_input)
        val personIntroTip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.person_intro_tip)
            ?: missingView(R.id.person_intro_tip)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.person_intro_title)
            ?: missingView(R.id.person_intro_title)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.privacy_tip)
            ?: missingView(R.id.privacy_tip)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.profile_tip)
            ?: missingView(R.id.profile_tip)
        val publicSwitcher = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.public_switcher)
            ?: missingView(R.id.public_switcher)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.public_title)
            ?: missingView(R.id.public_title)
        val socialFacebookInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.social_facebook_input)
            ?: missingView(R.id.social_facebook_input)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_facebook_title)
            ?: missingView(R.id.social_facebook_title)
        val socialInstagramInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.social_instagram_input)
            ?: missingView(R.id.social_instagram_input)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_instagram_title)
            ?: missingView(R.id.social_instagram_title)
        val socialThreadsInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.social_threads_input)
            ?: missingView(R.id.social_threads_input)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_threads_title)
            ?: missingView(R.id.social_threads_title)
        val socialTiktokInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.social_tiktok_input)
            ?: missingView(R.id.social_tiktok_input)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_tiktok_title)
            ?: missingView(R.id.social_tiktok_title)
        val socialXInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.social_x_input)
            ?: missingView(R.id.social_x_input)
        ViewBindings.findChildViewById<CPTextView>(view, R.id.social_x_title)
            ?: missingView(R.id.social_x_title)
        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            ?: missingView(R.id.status_bar)
        val userAvatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.user_avatar)
            ?: missingView(R.id.user_avatar)
        ViewBindings.findChildViewById<ImageView>(view, R.id.user_avatar_camera)
            ?: missingView(R.id.user_avatar_camera)
        val userAvatarEditorTrigger = ViewBindings.findChildViewById<FrameLayout>(view, R.id.user_avatar_editor_trigger)
            ?: missingView(R.id.user_avatar_editor_trigger)
        ViewBindings.findChildViewById<ImageView>(view, R.id.user_avatar_frame)
            ?: missingView(R.id.user_avatar_frame)
        val userAvatarUploadLimitTip = ViewBindings.findChildViewById<LinearLayout>(view, R.id.user_avatar_upload_limit_tip)
            ?: missingView(R.id.user_avatar_upload_limit_tip)

        // The root view must be a SlidingRelativeLayout, or this cast throws ClassCastException.
        // The layout's binding class holds every view of the layout, the ones looked up above too.
        binding = FragmentSocialProfileEditorBinding.bind(view as SlidingRelativeLayout)
        // Marks the view live again before any listener or observer can ask
        // isFragmentViewDestroyed.
        isViewDestroyed = false
        // Detaches watchers left from an earlier view before new ones are bound to this view's
        // inputs.
        removeTextWatchers()

        binding.navigationBar.navTitle.setText(R.string.profile_my_profile)
        // Back in the navigation bar goes through the activity's back dispatcher, so any
        // registered back callbacks still run.
        binding.navigationBar.navBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.editorHelper.setOnClickListener(ProhibitContentClickListener(this))
        binding.userAvatarEditorTrigger.setOnClickListener(TagSelectionClickListener(binding, this))

        // Nickname and introduction also get focus listeners, because their tips depend on focus.
        // The five social link inputs only get text watchers.
        binding.nickNameInput.bindTextWatcher(this)
        binding.nickNameInput.setOnFocusChangeListener(FocusVisibilityListener(binding, this))
        binding.personIntroInput.bindTextWatcher(this)
        binding.personIntroInput.setOnFocusChangeListener(ProfileFocusListener(binding, this))
        binding.socialFacebookInput.bindTextWatcher(this)
        binding.socialInstagramInput.bindTextWatcher(this)
        binding.socialXInput.bindTextWatcher(this)
        binding.socialThreadsInput.bindTextWatcher(this)
        binding.socialTiktokInput.bindTextWatcher(this)
        binding.publicSwitcher.setOnCheckedChangeListener(PrivacyToggleListener(this))
        // Throttled so that quick repeated taps do not start several saves while the loading
        // dialog appears.
        binding.confirmButton.setOnThrottleClickListener { submitProfile() }
        binding.cancelButton.setOnThrottleClickListener {
            (requireActivity() as MainActivity).popIfTop(this@SocialProfileEditorFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and do
        // not pile up when the view is recreated.
        // A new or deleted avatar counts as a changed field.
        viewModel.avatarResult.observe(viewLifecycleOwner) { avatar ->
            viewModel.updateFieldState(binding.userAvatar.hashCode(), true, avatar != null)
        }
        // Save is offered while every field is valid and one of them was changed.
        viewModel.nickNameResult.observe(viewLifecycleOwner) { binding.confirmButton.isEnabled = it }
        // Each save status, success or failure, goes to onProfileSaved.
        viewModel.profileSaveStatus.observe(viewLifecycleOwner, Observer(::onProfileSaved))
        // The saved profile fills the inputs.
        viewModel.profile.observe(viewLifecycleOwner, Observer(::showProfile))

        // The listener is registered on the parent fragment manager with the fragment as lifecycle
        // owner, so it stays across view recreation and is removed when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "CropImageRequest",
            this
        ) { _, bundle ->
            val resultUri = BundleCompat.getParcelable(bundle, "CropImageResult", ImageCropper.CropResult::class.java)?.resultUri
            // A missing result or a null Uri, for example a cancelled crop, leaves the avatar and
            // avatarResult unchanged.
            if (resultUri != null) {
                // avatarResult is set only after the cropped image has loaded. If the load never
                // completes, the new avatar does not count as a change.
                loadAvatar(resultUri.toString()) {
                    viewModel.avatarResult.value = AvatarActionType.ACTIVATED to resultUri as Uri?
                }
            }
        }

        // Without arguments or a non-empty "id", no profile is set. The inputs then stay empty, no
        // loading dialog opens, and submitProfile returns early because viewModel.profile has no
        // value.
        val arguments = arguments ?: return
        val id = arguments.getString("id")
        if (id.isNullOrEmpty()) {
            return
        }

        // Dismissed in showProfile, which runs once the profile set at the end of this method is
        // observed.
        showLoadingDialog()
        val apiLevel = Build.VERSION.SDK_INT
        val defaultProfile = SocialProfileUIModel(id = id).apply {
            name = arguments.getString("name")
            introduction = arguments.getString("introduction")
            avatarUrl = arguments.getString("photoUrl")
            // From API 33 the typed getParcelable is used and the deprecated untyped form is used
            // below it. A missing value falls back to UNPUBLISHED.
            privacySetting = (if (apiLevel >= 33) {
                arguments.getParcelable("privacySetting", PrivacyStatus::class.java)
            } else {
                arguments.getParcelable<PrivacyStatus>("privacySetting")
            }) ?: PrivacyStatus.UNPUBLISHED
            // profileStatus is read in the same way, by ProfileStatusCompat on API 33 and above,
            // and also defaults to UNPUBLISHED.
            profileStatus = (if (apiLevel >= 33) {
                ProfileStatusCompat.getProfileStatus(arguments) as PrivacyStatus?
            } else {
                arguments.getParcelable<PrivacyStatus>("profileStatus")
            }) ?: PrivacyStatus.UNPUBLISHED
            facebookSocialUrl = arguments.getString("facebookSocialUrl")
            instagramSocialUrl = arguments.getString("instagramSocialUrl")
            xSocialUrl = arguments.getString("xSocialUrl")
            threadsSocialUrl = arguments.getString("threadsSocialUrl")
            tiktokSocialUrl = arguments.getString("tiktokSocialUrl")
        }
        // Setting the value triggers the profile observer registered above, which fills the inputs
        // through showProfile.
        viewModel.profile.value = defaultProfile
    }

    override fun onDestroyView() {
        // Set before the watchers are removed, so isFragmentViewDestroyed already reports true
        // while the view is being torn down.
        isViewDestroyed = true
        removeTextWatchers()
        super.onDestroyView()
    }

    /**
     * Does nothing when the fragment has no activity or when no navigation context can be created.
     */
    fun launchCropImage() {
        val context = activity ?: return
        val options = CPImageCropper.defaultOptions().optionBundle
        // The output file name is fixed, so each crop overwrites the previous temporary image in
        // the cache directory.
        val outputFile = File(context.cacheDir, "social_profile_avatar_temp.jpg")
        // The output Uri is passed in the cropper's option bundle under the uCrop output key,
        // telling the crop screen where to write the result.
        options.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(outputFile))

        val fragment = CropImageFragment()
        fragment.arguments = options
        NavigationContextFactory.createNavigationContext(context)?.pushFragment?.invoke(fragment, null)
    }

    fun showLoadingDialog() {
        // Returns early when the activity is finishing. A dialog that is still showing is
        // dismissed first, so at most one loading dialog is tracked.
        if (requireActivity().isFinishing) return
        loadingDialog?.takeIf { it.isShowing }?.dismiss()

        val context = activity
        val dialogHolder = AccountDialogHolder()
        // When there is no activity, the holder is still stored but never shown, so later dismiss
        // calls act on a dialog that was not displayed.
        context?.let {
            DialogHelper.show(it, dialogHolder, true, 15000, false)
        }
        loadingDialog = dialogHolder
    }

    fun loadAvatar(avatarUrl: String?, callback: () -> Unit) {
        // A null or empty URL leaves the current image and does not run the callback.
        if (avatarUrl.isNullOrEmpty()) return
        val request = CustomImageLoader(null)
        request.setUrl(avatarUrl)
        request.setImageView(binding.userAvatar)
        request.setPlaceholder(R.drawable.ic_user_avatar)
        // No disk cache, because crop results always reuse the same file path and a cached copy
        // could show the previous image.
        request.setDiskCacheStrategy(DiskCacheStrategy.NONE)
        // The loader hands the image to its listener alone: it is shown here, then the avatar counts
        // as loaded and the callback runs.
        request.setLoadingListener(object : CommonImageLoadingListener() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                binding.userAvatar.setImageBitmap(loadedImage)
                binding.root.setTag(R.id.tag_loaded, true)
                callback()
            }
        })
        request.load()
    }

    fun isIntroLengthValid(): Boolean {
        // Blank counts as empty. The trimmed length is compared, so 305 characters with 5 trailing
        // spaces trim to 300 and pass.
        val introText = trimToNull(binding.personIntroInput.editableText.toString())
        return introText.orEmpty().length <= maxIntroLength
    }

    fun isNickNameValid(): Boolean {
        // A null or empty nickname is accepted here; only non-empty text must match
        // NickNameRegexFilter.
        val nickName = trimToNull(binding.nickNameInput.editableText.toString()) ?: return true
        return NickNameRegexFilter().isMatchable(nickName)
    }

    /**
     * Checks the inputs with the given view ids: the nickname rule and the introduction's length
     * (other fields take any text). A refused input shows its tip, activated; true when all pass.
     */
    fun checkInputFormatAndDisplayEffects(vararg inputIds: Int): Boolean {
        var allValid = true
        for (inputId in inputIds) {
            // Ids other than the nickname and introduction inputs are skipped with continue and do
            // not affect the result.
            val (valid, tip) = when (inputId) {
                R.id.nick_name_input -> isNickNameValid() to binding.nickNameTip
                R.id.person_intro_input -> isIntroLengthValid() to binding.personIntroTip
                else -> continue
            }
            // A valid input only loses the activated state; its tip is never hidden here. Example:
            // an invalid nickname with a valid introduction activates and shows the nickname tip,
            // deactivates the introduction tip, and the method returns false.
            tip.isActivated = !valid
            if (!valid) tip.visibility = View.VISIBLE
            // Every requested input is still checked after a failure, so all refused tips are
            // shown at once.
            allValid = allValid && valid
        }
        return allValid
    }

    fun showProfile(profile: SocialProfileUIModel) {
        // setText fires the text watchers already bound in onCreateView, so the format and change
        // checks run on the loaded values as well.
        binding.nickNameInput.setText(profile.name)
        binding.personIntroInput.setText(profile.introduction)
        // Only PUBLISHED turns the switch on; any other privacy value shows it as off.
        binding.publicSwitcher.isChecked = profile.privacySetting == PrivacyStatus.PUBLISHED
        binding.socialFacebookInput.setText(profile.facebookSocialUrl)
        binding.socialInstagramInput.setText(profile.instagramSocialUrl)
        binding.socialXInput.setText(profile.xSocialUrl)
        binding.socialThreadsInput.setText(profile.threadsSocialUrl)
        binding.socialTiktokInput.setText(profile.tiktokSocialUrl)
        // An empty callback, so loading the saved avatar does not touch avatarResult and does not
        // count as a change.
        loadAvatar(profile.avatarUrl) {}
        // Closes the loading dialog opened in onViewCreated, now that the inputs are filled.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Saves the inputs over the saved profile when every input passes its check; the avatar
     * choice goes with them.
     */
    fun submitProfile() {
        // Nothing is saved until a profile has been loaded. A failed check only shows the tips of
        // the refused inputs.
        val profile = viewModel.profile.value ?: return
        if (!checkInputFormatAndDisplayEffects(R.id.nick_name_input, R.id.person_intro_input)) return
        // copy keeps fields not listed here from the saved profile, such as id, avatarUrl and
        // profileStatus. Each text goes through trimToNull, so an empty input is sent as null.
        val edited = profile.copy(
            name = trimToNull(binding.nickNameInput.text?.toString()),
            introduction = trimToNull(binding.personIntroInput.text?.toString()),
            privacySetting = if (binding.publicSwitcher.isChecked) PrivacyStatus.PUBLISHED else PrivacyStatus.UNPUBLISHED,
            facebookSocialUrl = trimToNull(binding.socialFacebookInput.text?.toString()),
            instagramSocialUrl = trimToNull(binding.socialInstagramInput.text?.toString()),
            xSocialUrl = trimToNull(binding.socialXInput.text?.toString()),
            threadsSocialUrl = trimToNull(binding.socialThreadsInput.text?.toString()),
            tiktokSocialUrl = trimToNull(binding.socialTiktokInput.text?.toString()),
        )
        // The dialog is closed again in onProfileSaved when the save status arrives.
        showLoadingDialog()
        viewModel.saveProfile(requireContext().applicationContext, edited)
    }

    /**
     * A saved profile is handed to the page that opened the editor (its request key) and the
     * editor closes; any failure shows the system error.
     */
    fun onProfileSaved(status: SocialProfileViewModel.ProfileSaveStatus) {
        // The dialog is left alone while the activity finishes, as showLoadingDialog also avoids
        // touching dialogs then.
        if (!requireActivity().isFinishing) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        if (status == SocialProfileViewModel.ProfileSaveStatus.SUCCESS) {
            // The result bundle is empty, so the receiver learns only that a save succeeded and
            // must reload the profile itself.
            requestFragmentKey?.let { setFragmentResult(it, Bundle()) }
            (requireActivity() as MainActivity).popIfTop(this)
        } else {
            ActivityAlertDialogBuilder(requireActivity()).apply {
                setMessage(R.string.system_error)
                setPositiveButton(R.string.word_button_ok, null)
                setCancelable(true)
            }.show()
        }
    }

    /**
     * Detaches each watcher from its own EditText and empties the map, so a recreated view starts
     * with no stale watchers.
     */
    fun removeTextWatchers() {
        if (textWatchers.isNotEmpty()) {
            for ((key, value) in textWatchers) {
                key.removeTextChangedListener(value)
            }
        }
        textWatchers.clear()
    }

    companion object {
        /**
         * The watcher is built from the fragment's format check, a ProfileFieldLookup on
         * checkInputModified and this EditText, then added both to the input and to
         * fragment.textWatchers so it can be removed later.
         */
        private fun EditText.bindTextWatcher(fragment: SocialProfileEditorFragment) {
            val formatChecker = fragment::checkInputFormatAndDisplayEffects
            val modifiedChecker = ProfileFieldLookup(
                2,
                fragment,
                SocialProfileEditorFragment::class.java,
                "checkInputModified",
                "checkInputModified(ILjava/lang/String;)Z",
                0
            )
            val watcher = SocialProfileTextWatcher(
                formatChecker,
                this,
                modifiedChecker,
                fragment
            )
            addTextChangedListener(watcher)
            fragment.textWatchers[this] = watcher
        }

        @JvmStatic
        fun trimToNull(source: String?): String? {
            if (source.isNullOrEmpty()) return null
            return source.trim()
        }
    }
}
