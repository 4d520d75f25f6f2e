/*
 * Click listener that holds a BreakingAsync instance; its onClick is empty, so clicking a view
 * that uses it has no effect.
 */
package com.edu.samajkihalchal;

import android.view.View;

class BreakingClickListener
  implements View.OnClickListener
{
  final BreakingAsync breakingAsync;

  BreakingClickListener(BreakingAsync breakingAsync)
  {
    this.breakingAsync = breakingAsync;
  }
  
  @Override
  public void onClick(View view)
  {
  }
}
