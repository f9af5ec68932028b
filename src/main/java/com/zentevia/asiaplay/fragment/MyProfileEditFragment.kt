/*
 * Lets the member edit nickname, email, gender and birthday and send them in one profile update.
 * onCreateView binds the views, wires the clear, gender, birthday, save and back clicks, and
 * registers on the default EventBus. The sticky Me event then fills the form through
 * onMessageEvent, which passes the birthday string to updateBirthdayText. The birthday is held as
 * three text parts with "-1" meaning none; updateBirthdayText writes them, the clear button resets
 * them, and DateTextFormatter turns them back into a date string when saveProfile sends the form.
 * onDestroyView unregisters from the bus and sets the flag that isFragmentViewDestroyed reports.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.regex.EmailFilter
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.widget.textwatcher.NickNameTextWatcher
import com.zentevia.asiaplay.view.CPTextView
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import com.zentevia.asiaplay.cloud.utils.Birthday
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback
import com.zentevia.asiaplay.databinding.FragmentMyProfileEditBinding
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import org.json.JSONObject
import unnamed.ActivityAlertDialogBuilder
import unnamed.BirthdayClickListener
import unnamed.DialogHelper
import unnamed.KeyboardUtils
import unnamed.ProfileEditTextWatcher
import unnamed.TypefaceAndScreenCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyProfileEditFragment : BaseFragment(), OnFragmentViewDestroyedListener {

    /**
     * Becomes true in onDestroyView and is what isFragmentViewDestroyed returns.
     */
    private var viewDestroyed: Boolean = false
    private lateinit var binding: FragmentMyProfileEditBinding
    @JvmField
    var nickNameEdit: EditText? = null
    @JvmField
    var emailEdit: EditText? = null
    @JvmField
    var birthdayText: CPTextView? = null
    /**
     * The member's gender code (Me.Gender), sent on save; null (none chosen) leaves it unchanged.
     */
    private var gender: String? = null
    /**
     * Row index "which" from the gender picker maps to genderCodes[which], and indexOf maps a
     * stored code back to its row in onMessageEvent.
     */
    private val genderCodes = listOf(Me.Gender.MALE, Me.Gender.FEMALE)
    /**
     * Birthday parts as decimal text; "-1" in any part makes DateTextFormatter return null, so
     * saveProfile sends an empty birthday.
     */
    @JvmField
    var birthYear: String = "-1"
    @JvmField
    var birthMonth: String = "-1"
    @JvmField
    var birthDay: String = "-1"
    /**
     * Kept so onDestroyView unregisters from the same bus this view registered with.
     */
    private var eventBus: EventBus? = null
    var nickNameDeleteButton: ImageView? = null
    @JvmField
    var emailDeleteButton: ImageView? = null
    var birthdayDeleteButton: ImageView? = null

    override fun isFragmentViewDestroyed(): Boolean = viewDestroyed

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentMyProfileEditBinding.inflate(inflater, container, false)
        nickNameEdit = binding.nickName
        emailEdit = binding.emailAddress
        birthdayText = binding.birthday
        nickNameDeleteButton = binding.nickNameDelete
        birthdayDeleteButton = binding.birthdayDelete
        emailDeleteButton = binding.emailAddressDelete

        // Birthday
        binding.layoutBirthday.setOnClickListener(BirthdayClickListener(this, 2))

        // Save
        binding.done.setOnClickListener { saveProfile() }

        // Nav back
        binding.navBack.setOnClickListener { navigateBack() }

        // Nick Name Clear
        nickNameDeleteButton?.setOnClickListener {
            nickNameEdit?.setText("")
            it.visibility = View.GONE
        }

        // Birthday Clear: the birthday is sent empty on save.
        birthdayDeleteButton?.setOnClickListener {
            birthYear = "-1"
            birthMonth = "-1"
            birthDay = "-1"
            birthdayText?.text = ""
            // The text is cleared and the placeholder hint restored, the same look
            // updateBirthdayText gives an empty birthday.
            birthdayText?.hint = getString(R.string.ProfileEditPage_PlaceHolderBirthday)
            it.visibility = View.GONE
        }

        //Email Address Clear
        emailDeleteButton?.setOnClickListener {
            emailEdit?.setText("")
            it.visibility = View.GONE
        }

        // Read once per view; the tapped row's text becomes the label shown in binding.gender.
        val genderArray = resources.getStringArray(R.array.GenderArray)
        // Gender: the rows of GenderArray are Me.Gender's codes in this order.
        binding.layoutGender.setOnClickListener {
            ActivityAlertDialogBuilder(requireActivity()).setItems(genderArray) { _, which ->
                gender = genderCodes[which]
                binding.gender.text = genderArray[which]
            }.show()
        }

        activity?.let {
            // The Roboto typeface is applied only while PageLifeUtils does not report the fragment
            // as destroyed.
            if (!PageLifeUtils.isFragmentDestroyed(this)) {
                val tf = TypefaceAndScreenCache.getInstance().getRobotoTypeface(it)
                nickNameEdit?.typeface = tf
                emailEdit?.typeface = tf
            }
        }

        // Set up nickNameDeleteButton to appear if edittext has content.
        nickNameEdit?.let { view ->
            view.addTextChangedListener(NickNameTextWatcher(view, nickNameDeleteButton))
        }

        emailEdit?.let {
            // Replaces any input filters set in the layout with the EmailFilter ones.
            it.filters = EmailFilter().createInputFilters()
            it.addTextChangedListener(ProfileEditTextWatcher(this))
        }

        // This pairs with the eventBus?.unregister(this) call in onDestroyView for each created view.
        eventBus = EventBus.getDefault()
        // With the sticky, main-thread subscriber below, registering here on the main thread
        // delivers the last posted Me at once, so the form is filled before the root is returned
        // and after binding is set.
        eventBus?.register(this)

        return binding.root
    }

    fun navigateBack() {
        val activity = activity

        // Skips the back press when the fragment is detached or its activity is finishing or
        // destroyed; going through the dispatcher lets registered back callbacks run first.
        if (activity != null && isAdded && !activity.isFinishing && !activity.isDestroyed) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Checks the form and sends it: an empty email gets the fill-in message and a malformed one the
     * invalid-email message, an empty nickname the fill-in message (both can show at once). A valid
     * form is sent with the birthday (empty when it cannot be formatted), the billing address and
     * cell phone empty, under a progress dialog; the page closes once the profile is saved.
     */
    fun saveProfile() {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        // Both fields are checked before returning, so each invalid field gets its own error.
        var valid = true
        emailEdit?.let { edit ->
            val email = edit.text.toString()
            if (TextUtils.isEmpty(email)) {
                edit.requestFocus()
                edit.error = getString(R.string.ProfileEditPage_fillin_fieldtiltle, getString(R.string.ProfileEditPage_PlaceHolderEmail))
                emailDeleteButton?.visibility = View.GONE
                valid = false
            } else if (!EmailFilter().isMatchable(email)) {
                edit.requestFocus()
                edit.error = getString(R.string.ProfileEditPage_invalidEmail_error)
                emailDeleteButton?.visibility = View.GONE
                valid = false
            }
        }
        nickNameEdit?.let { edit ->
            if (TextUtils.isEmpty(edit.text)) {
                edit.error = getString(R.string.ProfileEditPage_fillin_fieldtiltle, getString(R.string.ProfileEditPage_PlaceHolderNickname))
                nickNameDeleteButton?.visibility = View.GONE
                valid = false
            }
        }
        if (!valid) {
            return
        }
        // Example: parts "1990", "7", "15" become the UTC date 1990-07-15 formatted by
        // ParseDateUtils; any "-1" part gives null and so "", and a thrown exception also yields
        // "".
        val birthday = try {
            DateTextFormatter.formatDate(birthYear, birthMonth, birthDay) ?: ""
        } catch (e: Exception) {
            ""
        }
        // Without an activity nothing is sent, even though the form passed validation.
        val activity = activity ?: return
        val progress = AccountDialogHolder()
        // The same progress holder is dismissed in both callbacks below.
        DialogHelper.show(activity, progress, true, 15000, false)
        MyProfileCacheStore.updateProfile("", birthday, "", emailEdit?.text.toString(), gender,
            nickNameEdit?.text.toString(), object : CompatibleCallback<Void>() {
                override fun onSuccess(data: Void?) {
                    progress.dismiss()
                    navigateBack()
                }

                override fun onFailure(statusCode: Int, response: JSONObject?, message: String?, e: Throwable?) {
                    progress.dismiss()
                    // Falls back from the server message to the exception text to the status code,
                    // e.g. a 500 failure with neither shows "500".
                    val text = message ?: e?.localizedMessage ?: statusCode.toString()
                    // Uses the application context captured from saveProfile's activity, which
                    // outlives the activity if it goes away before the callback.
                    Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG).show()
                }
            })
        // Runs right after the request is started, not when it completes.
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Parses a server birthday string, stores its UTC year, month and day in the three parts and
     * shows it in the locale's dotted format; empty input only resets the hint, and an unparseable
     * one is logged and leaves parts and text unchanged.
     */
    fun updateBirthdayText(birthday: String) {
        try {
            birthdayText?.let {
                if (TextUtils.isEmpty(birthday)) {
                    it.hint = getString(R.string.ProfileEditPage_PlaceHolderBirthday)
                    return
                }

                val parsedBirthday: Birthday? = birthday.let {
                    try {
                        ParseDateUtils.parseDate(it)?.let { date ->
                            val calendar = Calendar.getInstance()
                            calendar.clear()
                            calendar.time = date
                            // Set after the time so the fields read below are recomputed in UTC
                            // from the same instant; e.g. an instant at 00:00 UTC on 1990-07-15
                            // yields 1990, 7, 15 even where local time is still the 14th, with the
                            // zero-based month raised by one.
                            calendar.timeZone = ParseDateUtils.utc
                            Birthday(
                                    year = calendar.get(Calendar.YEAR),
                                    month = calendar.get(Calendar.MONTH) + 1,
                                    day = calendar.get(Calendar.DAY_OF_MONTH)
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                if (null == parsedBirthday) {
                    CPLog.log("MyProfileEditFragment", "Failed to parse birthday from: $birthday")
                    return
                } else {
                    birthYear = parsedBirthday.year.toString()
                    birthMonth = parsedBirthday.month.toString()
                    birthDay = parsedBirthday.day.toString()
                }

                // selectFormat picks one of the three dotted date formats by the default locale.
                val dateFormat = ZenteViaDateFormatUtils.selectFormat(
                        Locale.getDefault(),
                        ZenteViaDateFormatUtils.dottedDateZh,
                        ZenteViaDateFormatUtils.dottedDateId,
                        ZenteViaDateFormatUtils.dottedDateUs)
                // The date is rebuilt at UTC midnight and formatted in UTC on a clone, so the
                // shown day matches the stored parts in any device zone and the shared format
                // keeps its own zone; a failed format yields "" and a failed clone cast yields
                // null, both shown as empty text.
                val formatted: String? = try {
                    val utcTimeZone = ParseDateUtils.utc
                    val utcCalendar = Calendar.getInstance(utcTimeZone).also { cal ->
                        cal.clear()
                        cal.set(parsedBirthday.year, parsedBirthday.month - 1, parsedBirthday.day)
                    }

                    (dateFormat.clone() as? DateFormat)?.apply {
                        timeZone = utcTimeZone
                    }?.format(utcCalendar.time)
                } catch (e: Exception) {
                    ""
                }
                it.text = formatted
                // Shown for any birthday that parsed, whatever the format step produced.
                this.birthdayDeleteButton?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // A birthday that cannot be shown leaves the field as it is.
        }
    }

    /**
     * Turns the three birthday parts into the date string sent on save, or null when any part is
     * missing, non-numeric or out of range.
     */
    object DateTextFormatter {
        fun formatDate(yearText: String, monthText: String, dayText: String): String? {
            val year = yearText.toIntOrNull()?.takeIf { it > 0 }
            val month = monthText.toIntOrNull()?.takeIf { it in 1..12 }
            // Each part is checked on its own and the Calendar below is lenient, so 2001, 2, 31
            // becomes 3 March 2001.
            val day = dayText.toIntOrNull()?.takeIf { it in 1..31 }

            if (year == null || month == null || day == null) {
                return null
            }
            val calendar = Calendar.getInstance(ParseDateUtils.utc).apply {
                clear()
                set(year, month - 1, day)
            }
            val date = calendar.time
            return ParseDateUtils.formatDate(date)
        }
    }

    /**
     * sticky = true: the latest Me posted before registration arrives on register, and later posts
     * arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(me: Me) {
        nickNameEdit?.let { edit ->
            if (TextUtils.isEmpty(me.nickName)) {
                edit.setText("")
                edit.hint = getString(R.string.ProfilePage_PlaceHolderUnfilled)
                this.nickNameDeleteButton?.visibility = View.GONE
            } else {
                edit.setText(me.nickName)
                this.nickNameDeleteButton?.visibility = View.VISIBLE
            }
        }
        emailEdit?.let { edit ->
            if (TextUtils.isEmpty(me.email)) {
                // The e-mail input filter refuses this text, so the field stays empty with its hint.
                edit.setText(getString(R.string.ProfilePage_PlaceHolderUnfilled))
                this.emailDeleteButton?.visibility = View.GONE
            } else {
                edit.setText(me.email)
                this.emailDeleteButton?.visibility = View.VISIBLE
            }
        }

        // Codes outside genderCodes become null, which clears the label and leaves gender unsent
        // unless one is picked.
        gender = me.gender?.takeIf { it in genderCodes }
        binding.gender.text = gender?.let { resources.getStringArray(R.array.GenderArray)[genderCodes.indexOf(it)] }

        // updateBirthdayText already shows the clear button for a parsed birthday; these branches
        // then set it by emptiness, so an unparseable non-empty birthday still shows it.
        birthdayText?.let {
            if (TextUtils.isEmpty(me.birthday)) {
                this.updateBirthdayText(me.birthday)
                this.birthdayDeleteButton?.visibility = View.GONE
            } else {
                this.updateBirthdayText(me.birthday)
                this.birthdayDeleteButton?.visibility = View.VISIBLE

            }
        }
    }

    override fun onDestroyView() {
        // Matches the register in onCreateView, so a later view can register again on a bus that
        // no longer holds this fragment.
        if (eventBus != null)
            eventBus?.unregister(this)
        this.viewDestroyed = true
        super.onDestroyView()
    }
}
