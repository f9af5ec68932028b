/*
 * Click listener that serves two targets, chosen by the type code given with the target. Type 0
 * treats the target as a GenericSeriesItemPageFragment: if client config exists it opens the
 * configured unavailable-item redirect URL in a browse intent, then it shows the unpublished
 * notice dialog. Any other type treats the target as a MediaUIController and launches its language
 * setting control with the player's subtitle languages. The type must match the target's class, or
 * the cast in onClick throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlExternalLinks;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.utils.AlertDialogUtils;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.uicontroller.LanguageSettingControl;
import com.zentevia.asiaplayplayerkit.uicontroller.MediaUIController;

import java.util.ArrayList;
import java.util.List;

public final class ClickActionHandler5 implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ClickActionHandler5(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Fragment fragment = (GenericSeriesItemPageFragment) this.target;
                ClientConfigHolder clientConfig = AppConfigRepository.getInstance().clientConfig;
                // Without client config no redirect is started, but the notice below is still
                // shown.
                if (clientConfig != null) {
                    GqlClientConfigurations configurations = clientConfig.configurations;
                    GqlExternalLinks externalLinks;
                    String unavailableItemRedirectUrl;
                    // A missing configurations or externalLinks object yields a null URL, which is
                    // still passed to createBrowseIntent.
                    if (configurations != null && (externalLinks = configurations.externalLinks) != null) {
                        unavailableItemRedirectUrl = externalLinks.unavailableItemRedirectUrl;
                    } else {
                        unavailableItemRedirectUrl = null;
                    }
                    fragment.getActivity().startActivity(IntentHelper.createBrowseIntent(fragment.getActivity(), unavailableItemRedirectUrl));
                }
                // Shown on every type 0 click, whether or not a redirect was started.
                String notice = fragment.getString(R.string.Unpublished_notice);
                AlertDialogUtils.showMessageDialog(fragment.getActivity(), notice);
                break;
            }
            default: {
                MediaUIController controller = (MediaUIController) this.target;
                LanguageSettingControl languageSettingControl = controller.languageSettingControl;
                if (languageSettingControl != null) {
                    CPPlayer2 player = controller.player;
                    List<String> subtitleLanguageList;
                    // A missing player or a null list falls back to an empty list, so launch
                    // always receives a non-null list.
                    if (player == null || (subtitleLanguageList = player.getSubtitleLanguageList()) == null) {
                        subtitleLanguageList = new ArrayList<>();
                    }
                    languageSettingControl.launch(subtitleLanguageList);
                }
                break;
            }
        }
    }
}
