/*
 * Forwards every click on its view to openMarketPage of the WelcomeActivity it was built with.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import android.view.View;

class MarketClickListener implements View.OnClickListener
{
	final WelcomeActivity activity;
	MarketClickListener(WelcomeActivity	activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.openMarketPage();
	}

}
