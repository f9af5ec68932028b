/*
 * Serves three callback roles from one held object, which each method casts to the type its role
 * needs: a CPDrmSessionManagerProvider when creating media DRM, a CastCrewItemHandler when a
 * cast-and-crew item is clicked, and an ItemClickListener5 when building a ranking adapter.
 * Calling a method whose cast does not match the held object throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.view.View;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplayplayerkit.exoplayer.CPDrmSessionManagerProvider;

import java.util.ArrayList;
import java.util.UUID;

public final class DrmSessionManagerAdapter implements ExoMediaDrm.Provider, AdapterFactory, ItemClickListener5 {
	public final Object provider;

	public DrmSessionManagerAdapter(Object provider) {
		this.provider = provider;
	}

	/**
	 * A null uuid is rejected; for any other uuid a failure to build FrameworkMediaDrm is logged
	 * as a warning and a DummyExoMediaDrm is returned instead of an exception.
	 */
	@Override
	public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
		CPDrmSessionManagerProvider cpDrmSessionManagerProvider = (CPDrmSessionManagerProvider) this.provider;

		if (uuid == null) {
			throw new IllegalArgumentException("uuid is null");
		}

		ExoMediaDrm drmSessionManager;
		try {
			drmSessionManager = new FrameworkMediaDrm(uuid);
		} catch (UnsupportedSchemeException e) {
			String errorMessage = "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".";
			try {
				throw new UnsupportedDrmException(e);
			} catch (UnsupportedDrmException e1) {
				FragmentScopes.warn("FrameworkMediaDrm", errorMessage);
				drmSessionManager = new DummyExoMediaDrm();
			}
		} catch (Exception e) {
			String errorMessage = "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".";
			try {
				throw new UnsupportedDrmException(e);
			} catch (UnsupportedDrmException e1) {
				FragmentScopes.warn("FrameworkMediaDrm", errorMessage);
				drmSessionManager = new DummyExoMediaDrm();
			}
		}

		// Key status events are forwarded only when the provider has a listener to receive them.
		if (cpDrmSessionManagerProvider.keyStatusChangeListener != null) {
			drmSessionManager.setOnKeyStatusChangeListener(new DrmEventListener(cpDrmSessionManagerProvider));
		}

		return drmSessionManager;
	}

	/**
	 * Notifies the delegate first, then sends a VIEW_ITEM event; position becomes the sequence
	 * number and a null model gives a null item id.
	 */
	@Override
	public void onItemClick(View view, Object item, int position) {
		CastCrewItemHandler handler = (CastCrewItemHandler) this.provider;
		GenericProgramModel model = (GenericProgramModel) item;
		handler.delegate.onProgramClick(view, model);
		EventBundleBuilder builder = new EventBundleBuilder();
		String programTitle = AnalyticsUtils.getProgramTitle(model);
		String itemId;
		if (model != null) {
			itemId = model.id;
		} else {
			itemId = null;
		}

		String programType = AnalyticsUtils.getProgramType(model);
		String tagTypes = AnalyticsUtils.getTagTypes(model);
		builder.setItemName(programTitle);
		builder.setItemId(itemId);
		builder.setItemVariant(programType);
		builder.setSeqNumber(position);
		builder.setListType("list");
		builder.setList("LikeCastCrew");
		builder.setTab("ALL");
		builder.setLabel(tagTypes);
		builder.sendEvent(handler.context, Event.VIEW_ITEM);
	}

	/**
	 * Uses the held object as the adapter's click listener and turns on rank display.
	 */
	@Override
	public RecyclerAdapter createAdapter(Context context, ArrayList list) {
		ItemClickListener5 listener = (ItemClickListener5) this.provider;
		RankingCardAdapter adapter = new RankingCardAdapter<>(context, list, listener);
		adapter.showRanking = true;
		return adapter;
	}
}
