/*
 * Shows one welcome page. onCreateView inflates the layout, checks that four child views exist and
 * stores them. onViewCreated then starts collecting the view model's welcomeInfo and calls
 * initialize. Each non-null emission sets the description and tip text and, when popUpIcon is
 * non-zero, decodes that image on the IO dispatcher before showing it. The lateinit view fields
 * are assigned only in onCreateView, so rendering depends on that method having run first.
 */
package com.zentevia.asiaplay.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.databinding.PageWelcome1Binding
import com.zentevia.asiaplay.helper.WelcomeHelper
import com.zentevia.asiaplay.viewmodel.WelcomeDialogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Welcome_1_Page : Fragment() {
    var binding: PageWelcome1Binding? = null

    lateinit var imageView: ImageView
    lateinit var tipView: CPTextView
    lateinit var descriptionView: CPTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Render each welcome state while the page is at least CREATED
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.welcomeInfo.collect {
                    if (it != null) {
                        descriptionView.text = it.message
                        // movieName1 is treated as a string resource ID and resolved through
                        // getString.
                        tipView.text = getString(it.movieName1)

                        val imageRes = it.popUpIcon
                        // A popUpIcon of zero means no image, and the image view keeps whatever it
                        // already shows.
                        if (imageRes != 0) {
                            // Decoding runs in its own coroutine so the collector is not held up.
                            // If a later emission starts another decode, whichever finishes last
                            // sets the bitmap.
                            viewLifecycleOwner.lifecycleScope.launch {
                                loadBackground(imageRes)
                            }
                        }
                    }
                }
            }
        }

        viewModel.initialize()
    }

    /** Decodes the territory's picture off the main thread and shows it. */
    private suspend fun loadBackground(imageRes: Int) {
        val bitmap = withContext(Dispatchers.IO) { WelcomeHelper.decodeBitmap(resources, imageRes) }
        imageView.setImageBitmap(bitmap)
    }

    /**
     * The factory builds the view model with the activity's application, and viewModels keeps one
     * instance per fragment owner.
     */
    val viewModel: WelcomeDialogViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                WelcomeDialogViewModel(requireActivity().application) as T
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.page_welcome_1, container, false)
        // missingId always holds the ID being checked next, so the exception names the first
        // absent view. For example, if image_view exists but item_comment does not, the message
        // names item_comment.
        var missingId = R.id.image_view
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
        if (image != null) {
            missingId = R.id.item_comment
            val comment = ViewBindings.findChildViewById<CPTextView>(view, R.id.item_comment)
            if (comment != null) {
                missingId = R.id.item_description
                val description = ViewBindings.findChildViewById<CPTextView>(view, R.id.item_description)
                if (description != null) {
                    missingId = R.id.welcome_page_tip
                    val tip = ViewBindings.findChildViewById<CPTextView>(view, R.id.welcome_page_tip)
                    if (tip != null) {
                        // The cast requires the layout's root to be a RelativeLayout.
                        val binding = PageWelcome1Binding(view as RelativeLayout, image, comment, description, tip)

                        this.binding = binding
                        this.imageView = image
                        this.tipView = tip
                        this.descriptionView = description

                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the destroyed view, and onCreateView creates a new one for
        // the next view.
        binding = null
    }
}
