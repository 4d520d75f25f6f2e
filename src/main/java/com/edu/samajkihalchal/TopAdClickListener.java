/*
 * Holds one news item's values, fixed at construction, and on a tap puts them in the extras
 * newssingle reads: NEWSID, IMAGE, HEADING, DESC, DATETIME and VIDEOID. atname and atimage are not
 * sent, so the detail shows no author name or picture.
 */
package com.edu.samajkihalchal;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the top advert's news item. It holds that item's values, fixed at construction,
 * and opens newsad with them.
 */
class TopAdClickListener
  implements View.OnClickListener
{
  final TopAdAsync topAdAsync;
  final String nid;
  final String image;
  final String head;
  final String description;
  final String datetime;
  final String videoid;

  TopAdClickListener(TopAdAsync topAdAsync, String nid, String image, String head, String description, String datetime, String videoid)
  {
    this.topAdAsync = topAdAsync;
    this.nid = nid;
    this.image = image;
    this.head = head;
    this.description = description;
    this.datetime = datetime;
    this.videoid = videoid;
  }
  
  @Override
  public void onClick(View view)
  {
    // The owning TopAdAsync supplies the ListViewActivity, used both as the Intent's context and
    // to start newsad.
    Intent intent = new Intent(topAdAsync.listViewActivity, newsad.class);
    intent.putExtra("NEWSID", nid);
    intent.putExtra("IMAGE", image);
    intent.putExtra("HEADING", head);
    intent.putExtra("DESC", description);
    intent.putExtra("DATETIME", datetime);
    intent.putExtra("VIDEOID", videoid);
    topAdAsync.listViewActivity.startActivity(intent);
  }
}
