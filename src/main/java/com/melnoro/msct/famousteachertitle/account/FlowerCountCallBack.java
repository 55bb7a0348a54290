/*
 * Completes the flower-count request started by FlowerCountLoader. On both success and failure it
 * stops the loading animation and hides the placeholder. It then either writes the count followed
 * by 束, or clears the text and shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;
import android.view.View;

class FlowerCountCallBack extends AjaxCallBack {
	final FlowerCountLoader owner;

	FlowerCountCallBack(FlowerCountLoader flowerCountLoader) {
		this.owner = flowerCountLoader;
	}

	public void handleFlowerCount(String response) {
		super.onSuccess(response);
		AnimationHelper.stopLoading(owner.loadingView);
		owner.placeholderLayout.setVisibility(View.GONE);
		// An empty body leaves countText as it was; a body of 12 is shown as 12束.
		if (!StringUtils.isEmpty(response)) {
			owner.countText.setText(response + "束");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		AnimationHelper.stopLoading(owner.loadingView);
		owner.placeholderLayout.setVisibility(View.GONE);
		// On failure any earlier count is wiped, so stale numbers are not left on screen.
		owner.countText.setText("");
		ToastUtil.showToast(owner.context,
				owner.context.getString(R.string.net_failure));
	}

	@Override
	public void onSuccess(Object result) {
		handleFlowerCount((String) result);
	}
}
