package com.edu.samajkihalchal;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for one breaking-news entry. It holds that entry's values, fixed at construction,
 * and opens newsad with them.
 */
class ListViewActivity$1BreakingAsync$1
  implements View.OnClickListener
{
  final ListViewActivity$1BreakingAsync breakingAsync;
  final String nid;
  final String bimage1;
  final String head;
  final String description;
  final String bimage;
  final String videoid;

  ListViewActivity$1BreakingAsync$1(ListViewActivity$1BreakingAsync breakingAsync, String nid, String bimage1, String head, String description, String bimage, String videoid)
  {
    this.breakingAsync = breakingAsync;
    this.nid = nid;
    this.bimage1 = bimage1;
    this.head = head;
    this.description = description;
    this.bimage = bimage;
    this.videoid = videoid;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent intent = new Intent(breakingAsync.this$0, newsad.class);
    intent.putExtra("NEWSID", nid);
    intent.putExtra("IMAGE", bimage1);
    intent.putExtra("HEADING", head);
    intent.putExtra("DESC", description);
    intent.putExtra("DATETIME", bimage);
    intent.putExtra("VIDEOID", videoid);
    breakingAsync.this$0.startActivity(intent);
  }
}
