/*
 * Click listener fixed to one position: a tap on any view it is attached to calls the owning
 * IconGridAdapter's handleClick with that position.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener
{
    private final int position;
    final IconGridAdapter owner;

    PositionClickListener(IconGridAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        owner.handleClick(this.position);
    }
}
