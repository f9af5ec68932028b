package com.zentevia.asiaplay.fragment.social

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.fragment.CropImageFragment
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.SelfCopyingMatrix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/**
 * The social profile editor: the member's profile page opens it from its edit button, and a
 * changed nickname and bio, saved, reach the backend and show on the profile. uCrop's image view
 * moves and scales its image by setting its matrix into itself: SelfCopyingMatrix keeps that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SelfCopyingMatrix::class])
class SocialProfileEditorFragmentTest {

    private fun openEditor(phone: String): Pair<MainActivity, SocialProfileEditorFragment> {
        PlayChainSetup.signIn(phone, "maple-lane-61", "Chen")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor { profile.findViewById<TextView>(R.id.social_profile_user_name).text.toString() == "Chen" }

        profile.findViewById<View>(R.id.social_profile_edit_profile_button).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileEditorFragment && it.view != null } }
        val editor = home.supportFragmentManager.fragments.first { it is SocialProfileEditorFragment } as SocialProfileEditorFragment
        waitFor { editor.requireView().findViewById<EditText>(R.id.nick_name_input).text.toString() == "Chen" }
        return home to editor
    }

    @Test
    fun theEditButtonOpensTheEditorAndASavedNicknameShowsOnTheProfile() {
        val (home, editor) = openEditor("0911000761")
        val view = editor.requireView()
        view.findViewById<EditText>(R.id.nick_name_input).setText("Chen Wei")
        view.findViewById<EditText>(R.id.person_intro_input).setText("Night films by the sea")
        assertTrue(view.findViewById<View>(R.id.confirm_button).isEnabled)
        view.findViewById<View>(R.id.confirm_button).performClick()

        // The editor closes, and the profile it came from loads the saved name again.
        waitFor { home.supportFragmentManager.fragments.none { it is SocialProfileEditorFragment } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor { profile.findViewById<TextView>(R.id.social_profile_user_name).text.toString() == "Chen Wei" }
        waitFor { profile.findViewById<TextView>(R.id.social_profile_introduction).text.toString() == "Night films by the sea" }
        val saved = await {
            SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication())).getSocialProfile(null)
        }
        assertEquals("Chen Wei", saved?.name)
        assertEquals("Night films by the sea", saved?.introduction)
    }

    /**
     * The nickname rule: 1 to 20 characters, not only blanks, on one line. A refused nickname
     * shows its tip and cannot be saved; an accepted one can.
     */
    @Test
    fun theEditorRefusesANicknameOutsideItsRule() {
        val (_, editor) = openEditor("0911000762")
        val view = editor.requireView()
        val nickName = view.findViewById<EditText>(R.id.nick_name_input)
        val tip = view.findViewById<View>(R.id.nick_name_tip)
        val confirm = view.findViewById<View>(R.id.confirm_button)
        for (refused in listOf("A".repeat(21), "   ", "Chen\nWei")) {
            nickName.setText(refused)
            assertFalse(refused, editor.checkInputFormatAndDisplayEffects(R.id.nick_name_input))
            assertEquals(refused, View.VISIBLE, tip.visibility)
            assertTrue(refused, tip.isActivated)
            assertFalse(refused, confirm.isEnabled)
        }
        nickName.setText("B".repeat(20))
        assertTrue(editor.checkInputFormatAndDisplayEffects(R.id.nick_name_input))
        assertFalse(tip.isActivated)
        assertTrue(confirm.isEnabled)
    }

    /**
     * The avatar step: with no avatar yet, the avatar button opens the crop page, which asks for an
     * image; the picked image, cropped and saved with the profile, is uploaded and shows on it.
     */
    @Test
    fun aPickedAvatarIsCroppedUploadedAndShownOnTheProfile() {
        val (home, editor) = openEditor("0911000763")
        editor.requireView().findViewById<View>(R.id.user_avatar_editor_trigger).performClick()

        waitFor { home.supportFragmentManager.fragments.any { it is CropImageFragment && it.view != null } }
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)

        // A real image file: uCrop reads its bounds before it loads it.
        val photo = File(home.cacheDir, "picked-avatar.png")
        ImageIO.write(BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", photo)
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = home.supportFragmentManager.fragments.first { it is CropImageFragment } as CropImageFragment
        waitFor { crop.cropState.ucropView?.cropImageView?.viewBitmap != null }
        crop.requireView().findViewById<View>(R.id.btnSave).performClick()

        // The crop comes back to the editor, which shows it and offers to save.
        waitFor { home.supportFragmentManager.fragments.none { it is CropImageFragment } }
        waitFor { editor.requireView().getTag(R.id.tag_loaded) == true }
        editor.requireView().findViewById<View>(R.id.confirm_button).performClick()

        waitFor { home.supportFragmentManager.fragments.none { it is SocialProfileEditorFragment } }
        val saved = await {
            SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication())).getSocialProfile(null)
        }
        val uploaded = URL(saved?.avatarUrl).readBytes()
        assertTrue(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width > 0)
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        // The profile's avatar is no longer the placeholder it showed without one.
        waitFor {
            val avatar = profile.findViewById<ImageView>(R.id.social_profile_avatar).drawable
            avatar is BitmapDrawable && shadowOf(avatar).createdFromResId != R.drawable.ic_user_avatar
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
