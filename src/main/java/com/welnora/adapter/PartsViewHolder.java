/*
 * Caches the views of one item_inquiry_single row, found once by id so PartsListAdapter can rebind
 * recycled rows without repeated lookups. It gathers the name, delete and code-row views, the
 * note, quantity, image strip, quote hint and entries, a nested quote list, and the three quality
 * tags oemText, brandText and scrapText, which getView resets together for each part.
 */
package com.welnora.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.view.MyListView;

class PartsViewHolder {

	final PartsListAdapter adapter;

	TextView nameText;
	TextView deleteView;
	TextView labelText;
	TextView codeText;

	TextView noteText;
	TextView quantityText;
	LinearLayout imageLayout;
	/**
	 * quoteHintA is toggled along with the image strip. quoteEntryA and quoteEntryB are
	 * alternative quote entries that PartsListAdapter chooses by whether a note and images are
	 * present.
	 */
	TextView quoteHintA;
	TextView quoteEntryA;
	TextView quoteEntryB;
	MyListView quotesList;

	View codeRow;
	TextView oemText;
	TextView brandText;
	TextView scrapText;

	public PartsViewHolder(PartsListAdapter adapter, View root){
		this.adapter = adapter;
		nameText = (TextView) root.findViewById(R.id.parts_name_single);
		deleteView = (TextView) root.findViewById(R.id.delete_inquiry_single);
		codeText = (TextView) root.findViewById(R.id.parts_code_inquiry_single);
		quoteHintA = (TextView) root.findViewById(R.id.quote_hint_inquiry_single_a);
		quoteEntryA = (TextView) root.findViewById(R.id.quote_entry_inquiry_single_a);
		quoteEntryB = (TextView) root.findViewById(R.id.quote_entry_inquiry_single_b);
		quantityText = (TextView) root.findViewById(R.id.quantity_inquiry_single);
		noteText = (TextView) root.findViewById(R.id.parts_note_inquiry_single);
		imageLayout = (LinearLayout) root.findViewById(R.id.image_layout_inquiry_single);

		// Kept as a plain View because only its visibility is changed.
		codeRow = root.findViewById(R.id.parts_code_row_inquiry_single);
		oemText = (TextView) root.findViewById(R.id.oem_inquiry_single);
		brandText = (TextView) root.findViewById(R.id.brand_inquiry_single);
		scrapText = (TextView) root.findViewById(R.id.scrap_inquiry_single);
		quotesList = (MyListView) root.findViewById(R.id.quotes_inquiry_single);
		labelText = (TextView) root.findViewById(R.id.parts_label_inquiry_single);
	}
}
