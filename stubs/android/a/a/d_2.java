/*
 * Stand-in for the list library the music popup shows its tracks in (not served). Small but
 * working: a list of texts that reports taps to an f and new items to a g.
 */
package android.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class d_2 extends ListView {
    private g changeListener;

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        if (changeListener != null) {
            changeListener.a();
        }
    }

    public void setOnItemListener(final f listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(d_2.this, position, (int) id);
            }
        });
    }

    public void setOnChangeListener(g listener) {
        this.changeListener = listener;
    }
}
