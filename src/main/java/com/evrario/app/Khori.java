/*
 * Fills a LinearLayout with fifteen images found by resource name. For each index from 0 to 14, it
 * appends the index to the base name, resolves that name to a drawable id, adds a new ImageView
 * showing it, then restores the base name.
 */
package com.evrario.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Khori  extends Activity{
    
 String imageresname ="hti";
 
 final int REQUIRED_SIZE=70;
  int scale=1;
  ImageView Display ; 
 
 
 @Override
protected void onCreate(Bundle savedInstanceState){

            super.onCreate(savedInstanceState);
            setContentView(R.layout.testscroll);
            
            LinearLayout yourLayout = (LinearLayout) findViewById(R.id.loutLine);
              
          for(int i=0;i<15;i++)
          {
               imageresname+=""+i;
               
               ImageView Display = new ImageView(getApplicationContext()); 
              Display.setMinimumWidth(250);
              Display.setMinimumHeight(280);              
              
              // look up drawable "hti<i>" by name
              int imagePreview = getApplicationContext().getResources().getIdentifier(imageresname,"drawable",getApplicationContext().getPackageName());   

              Display.setImageResource(imagePreview);
              
            yourLayout.addView(Display);

              
              // The reset is needed because the name is appended to; without it, the pass for 1
              // would look up hti01 instead of hti1.
              imageresname="hti";
          }

 }
}
