/*
 * Click handler for the dialog's empty layout. It calls loadAccount again, which restarts the
 * balance-then-price sequence.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final FlowerBuyDialog owner;

    BuyClickListener(FlowerBuyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadAccount();
    }
}
