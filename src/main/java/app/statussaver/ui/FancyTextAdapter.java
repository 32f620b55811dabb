/*
 * Holds the STYLES table and the text items. Binding applies STYLES[position] to that position's
 * text and attaches a CopyClickListener carrying the styled result. A tap wraps the styled text in
 * a new PreviewTextHolder and goes through AdSettings.showAd, so the copy screen opens only when
 * FancyTextCopyCallback runs. The item count comes from items, but styles come from the fixed
 * array of 32, so position must stay below 32.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdSettings;
import app.download.PreviewTextHolder;

import com.renvonix.gbnewchat.R;

import java.util.List;

/**
 * One row a style: each row shows its holder's text in the style at its position, in the order
 * FancyTextActivity lists the style names. A tap opens the copy screen with that styled text.
 */
public class FancyTextAdapter extends RecyclerView.Adapter<FancyTextAdapter.StyleViewHolder> {
    /**
     * Indexed directly by adapter position, so an item list longer than 32 throws
     * ArrayIndexOutOfBoundsException on bind. Entries whose capital equals small map 'A' and 'a'
     * to the same code point.
     */
    public static final Style[] STYLES = {
            new Style(0x24B6, 0x24D0, null, "", ""), // Bubble
            new Style(0, 0, "\u20B3\u0E3F\u20B5\u0110\u0246\u20A3\u20B2\u2C67\u0142J\u20AD\u2C60\u20A5\u20A6\u00D8\u20B1Q\u2C64\u20B4\u20AE\u0244V\u20A9\u04FE\u024E\u2C6B", "", ""), // Currency
            new Style(0x1D4D0, 0x1D4EA, null, "", "\u2605"), // Magic
            new Style(0x1D56C, 0x1D586, null, "", ""), // Knight
            new Style(0, 0, null, "\u0334", ""), // Antrophobia
            new Style(0x1D400, 0x1D41A, null, "", ""), // Fancy style 1
            new Style(0x1D468, 0x1D482, null, "", ""),
            new Style(0x1D5A0, 0x1D5BA, null, "", ""),
            new Style(0x1D5D4, 0x1D5EE, null, "", ""),
            new Style(0x1D608, 0x1D622, null, "", ""),
            new Style(0x1D63C, 0x1D656, null, "", ""),
            new Style(0x1D670, 0x1D68A, null, "", ""),
            new Style(0xFF21, 0xFF41, null, "", ""),
            new Style(0x1F130, 0x1F130, null, "", ""),
            new Style(0x1F150, 0x1F150, null, "", ""),
            new Style(0x1F170, 0x1F170, null, "", ""),
            new Style(0x249C, 0x249C, null, "", ""),
            new Style(0, 0, null, "\u0336", ""),
            new Style(0, 0, null, "\u0332", ""),
            new Style(0, 0, "\u1D00\u0299\u1D04\u1D05\u1D07\uA730\u0262\u029C\u026A\u1D0A\u1D0B\u029F\u1D0D\u0274\u1D0F\u1D18\u01EB\u0280\uA731\u1D1B\u1D1C\u1D20\u1D21x\u028F\u1D22", "", ""), // Fancy style 15
            new Style(0, 0, null, "", "\u2648"), // Aries
            new Style(0, 0, null, "", "\u2649"),
            new Style(0, 0, null, "", "\u264A"),
            new Style(0, 0, null, "", "\u264B"),
            new Style(0, 0, null, "", "\u264C"),
            new Style(0, 0, null, "", "\u264D"),
            new Style(0, 0, null, "", "\u264E"),
            new Style(0, 0, null, "", "\u264F"),
            new Style(0, 0, null, "", "\u2650"),
            new Style(0, 0, null, "", "\u2651"),
            new Style(0, 0, null, "", "\u2652"),
            new Style(0, 0, null, "", "\u2653"), // Pisces
    };

    public final Activity context;
    public final List<PreviewTextHolder> items;

    public FancyTextAdapter(Activity context, List<PreviewTextHolder> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fancy_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        // The style is applied afresh at each bind, so the row always shows its current item's
        // text.
        String styled = STYLES[position].apply(items.get(position).getText());
        holder.textView.setText(styled);
        // A new listener is created at each bind, so a recycled row copies the styled text of its
        // current position.
        holder.itemView.setOnClickListener(new CopyClickListener(styled));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A Unicode letter set given by the code points of its capital A and small a (0 keeps the
     * letter), or a table of 26 letters for both cases; a mark put after each character; and a
     * symbol put on both sides.
     */
    public static class Style {
        public final int capital, small;
        public final String table, mark, around;

        public Style(int capital, int small, String table, String mark, String around) {
            this.capital = capital;
            this.small = small;
            this.table = table;
            this.mark = mark;
            this.around = around;
        }

        public String apply(String text) {
            // A non-empty around adds a prefix plus a space. With around "S", mark "" and no
            // letter mapping, "ab" becomes "S ab S".
            StringBuilder sb = new StringBuilder(around.isEmpty() ? "" : around + " ");
            for (char c : text.toCharArray()) {
                // Only ASCII A–Z and a–z are mapped. Digits, spaces and all other characters pass
                // through unchanged.
                boolean upper = c >= 'A' && c <= 'Z', lower = c >= 'a' && c <= 'z';
                // The table takes precedence over capital and small. The letter is lowercased
                // first, so 'C' and 'c' both read table.charAt(2), and the table must hold 26
                // chars.
                if (table != null && (upper || lower)) sb.append(table.charAt(Character.toLowerCase(c) - 'a'));
                else if (upper && capital != 0) sb.appendCodePoint(capital + c - 'A');
                else if (lower && small != 0) sb.appendCodePoint(small + c - 'a');
                else sb.append(c);
                // The mark follows every char, spaces included, so "ab" with mark M gives "aMbM".
                sb.append(mark);
            }
            // appendCodePoint writes a surrogate pair for code points above 0xFFFF. For example,
            // 'C' with capital 0x1D400 becomes 0x1D402, two chars long.
            return around.isEmpty() ? sb.toString() : sb.append(' ').append(around).toString();
        }
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_fancy);
        }
    }

    /**
     * A row's tap: goes through AdSettings.showAd, then FancyTextCopyCallback opens the copy screen.
     */
    public class CopyClickListener implements View.OnClickListener {
        public final FancyTextAdapter adapter = FancyTextAdapter.this;
        public final String text;

        public CopyClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            // The holder carries the already styled text, not the raw input, to
            // FancyTextCopyCallback.
            PreviewTextHolder item = new PreviewTextHolder(text);
            item.setText(text);
            // Shares primaryCount with every other showAd caller. Below the limit, the copy screen
            // opens at once.
            AdSettings.getInstance().showAd(context, new FancyTextCopyCallback(this, item));
        }
    }
}
