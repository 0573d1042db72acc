/*
 * Custom dislike dialog for a banner ad: it shows the ad's filter words as a plain list and
 * reports the chosen one. The constructor flattens the nested words once, and FilterWordAdapter
 * builds rows from that list. A tap dismisses the dialog and passes the item to the
 * WordSelectListener. The layout and list id are supplied to the base class through getLayoutId
 * and getTTDislikeListViewIds.
 */
package internet.test.wangsu.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import internet.test.wangsu.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
  private WordSelectListener wordSelectListener;
  final DislikeInfo dislikeInfo;
  final List<FilterWord> filterWords;
  final PersonalizationPrompt personalizationPrompt;

  /**
   * dislikeInfo must not be null, because its words and prompt are read here once.
   */
  public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
    super(context);
    this.dislikeInfo = dislikeInfo;
    filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
    personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
  }

  /**
   * Flattens depth-first: a word with second-level options is replaced by its leaf options, in
   * order. For example, [A, B{B1, B2}, C] becomes [A, B1, B2, C]. A null list gives an empty list.
   */
  private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
    List<FilterWord> filterWords = new ArrayList<>();
    if (null != words) {
      for (FilterWord filterWord : words) {
        if (filterWord.hasSecondOptions()) {
          filterWords.addAll(flattenFilterWords(filterWord.getOptions()));
        } else {
          filterWords.add(filterWord);
        }
      }
    }
    return filterWords;
  }

  public void setWordSelectListener(WordSelectListener listener) {
    this.wordSelectListener = listener;
  }

  public void setDismissListener(DismissListener dismissListener) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.dlg_dislike_custom;
  }

  @Override
  public int[] getTTDislikeListViewIds() {
    return new int[]{R.id.lv_dislike_custom};
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
    listView.setAdapter(new FilterWordAdapter());
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The dialog is dismissed before the listener is notified, so it is gone even if the
        // listener throws.
        dismiss();
        if (null != wordSelectListener) {
          FilterWord selected;
          // If the item cannot be read or cast, the listener receives null instead.
          try {
            selected = (FilterWord) adapterView.getAdapter().getItem(i);
          } catch (Throwable throwable) {
            selected = null;
          }
          wordSelectListener.onWordSelected(selected);
        }
      }
    });
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams() {
    return null;
  }

  public interface WordSelectListener {
    void onWordSelected(FilterWord filterWord);
  }

  public interface DismissListener {
  }

  class FilterWordAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      // A null list counts as empty, though the constructor always sets one.
      return filterWords == null ? 0 : filterWords.size();
    }

    @Override
    public Object getItem(int position) {
      return filterWords == null ? null : filterWords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      FilterWord filterWord = (FilterWord) getItem(i);
      // Builds a new centred black TextView for every row, ignoring the recycled view, with 40 px
      // padding on each side.
      TextView textView = new TextView(getContext());
      textView.setPadding(40, 40, 40, 40);
      textView.setTextColor(Color.BLACK);
      textView.setGravity(Gravity.CENTER);
      textView.setText(filterWord.getName());
      return textView;
    }
  }
}
