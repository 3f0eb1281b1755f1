/*
 * Turns parallel string arrays into level rows for a ListView, where each row shows a level label,
 * a pattern and four button values taken from the same index. Each row is dimmed or not according
 * to the progress number saved under "levelKey" in "MyPrefs", which is read again for every row.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnonix.game24.R;

public class CustomLevelList extends ArrayAdapter<String> {
    private Activity context;
    private String[] Levelno;
    private String[] pattern;
    private String[] btn1;
    private String[] btn2;
    private String[] btn3;
    private String[] btn4;

    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String LevelKey= "levelKey";
    SharedPreferences sharedpreferences;
    public CustomLevelList(Activity context, String[] levelno,String[] pattern,String[] btn1,String[] btn2,String[] btn3,String[] btn4) {
        // Only levelno goes to the superclass, so the row count is its length and every other
        // array must be at least that long.
        super(context, R.layout.custom_list_view, levelno);
        this.context = context;
        this.Levelno = levelno;
        this.pattern= pattern;
        this.btn1= btn1;
        this.btn2= btn2;
        this.btn3= btn3;
        this.btn4= btn4;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.custom_list_view, null, true);
        TextView textViewLevelno = listViewItem.findViewById(R.id.tvlevel);
        TextView textViewpattern = listViewItem.findViewById(R.id.pattern);
        TextView btn1value = listViewItem.findViewById(R.id.btn1value);
        TextView btn2value = listViewItem.findViewById(R.id.btn2value);
        TextView btn3value = listViewItem.findViewById(R.id.btn3value);
        TextView btn4value = listViewItem.findViewById(R.id.btn4value);

        // The progress is stored as a string, and the default "0" leaves only row 0 unlocked. A
        // non-numeric value would make parseInt throw NumberFormatException.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String level = sharedpreferences.getString(LevelKey, "0");
        int l = Integer.parseInt(level);
        textViewLevelno.setText(Levelno[position]);
        // With a saved value of "2", rows 0, 1 and 2 get full opacity. Every later row keeps
        // whatever alpha the layout gives the label.
        if(position <= l){textViewLevelno.setAlpha(1.0f);}
        textViewpattern.setText(pattern[position]);
        btn1value.setText(btn1[position]);
        btn2value.setText(btn2[position]);
        btn3value.setText(btn3[position]);
        btn4value.setText(btn4[position]);
        return listViewItem;
    }
}
