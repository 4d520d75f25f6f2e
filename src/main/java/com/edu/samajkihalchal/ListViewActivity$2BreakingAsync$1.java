package com.edu.samajkihalchal;

import android.view.View;

/**
 * Click handler with no body: the view counts as clickable, but a tap does nothing.
 */
class ListViewActivity$2BreakingAsync$1
  implements View.OnClickListener
{
  final ListViewActivity$2BreakingAsync breakingAsync;

  ListViewActivity$2BreakingAsync$1(ListViewActivity$2BreakingAsync breakingAsync)
  {
    this.breakingAsync = breakingAsync;
  }
  
  @Override
  public void onClick(View paramView)
  {
  }
}
