/*
 * A RecyclerView adapter that turns a list of PyEntity into a flat list of headers and rows.
 * update copies and sorts the entities by group letter, with the special group last, and then by
 * pinyin. It then walks the sorted copy and inserts a LetterEntity at the start of each group.
 * getItemViewType, getItemCount and onBindViewHolder all read that one flat list. Subclasses
 * create and bind the two kinds of holder.
 */
package com.sahooz.library.countrypicker;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists entities sorted by pinyin, each letter group under a LetterEntity header; entities whose
 * pinyin does not start with a letter go under specialLetter.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_ENTITY = 1;

    private final char specialLetter;
    private final List<PyEntity> items = new ArrayList<>();

    public PyAdapter(List<? extends PyEntity> entities, char specialLetter) {
        // specialLetter must be set before update runs, because letterOf reads it while sorting.
        this.specialLetter = specialLetter;
        update(entities);
    }

    public void update(List<? extends PyEntity> entities) {
        List<PyEntity> sorted = new ArrayList<>(entities);
        // The group letter is compared first. Any non-special letters are compared by string
        // order, and the special group always sorts after them.
        Collections.sort(sorted, (a, b) -> {
            String la = letterOf(a);
            String lb = letterOf(b);
            if (!la.equals(lb)) {
                // The special group comes last.
                if (la.equals(String.valueOf(specialLetter))) return 1;
                if (lb.equals(String.valueOf(specialLetter))) return -1;
                return la.compareTo(lb);
            }
            // Within one group, entries are ordered by full pinyin ignoring case.
            return a.getPinyin().compareToIgnoreCase(b.getPinyin());
        });
        items.clear();
        String current = null;
        for (PyEntity entity : sorted) {
            String letter = letterOf(entity);
            // The list is sorted, so each letter's entries are contiguous and get one header.
            // Example: aomen, baoding, beijing gives a, aomen, b, baoding, beijing.
            if (!letter.equals(current)) {
                items.add(new LetterEntity(letter));
                current = letter;
            }
            items.add(entity);
        }
        notifyDataSetChanged();
    }

    private String letterOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // An empty pinyin goes to the special group. Any first character that is not A to Z after
        // upper-casing, such as a digit or an accented letter, does too. A letter group is named
        // by its lower-case letter.
        char c = pinyin.isEmpty() ? specialLetter : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c).toLowerCase(Locale.ROOT) : String.valueOf(specialLetter);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are told apart by instanceof, so a caller's entity that is itself a LetterEntity is
        // shown as a header.
        return items.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_ENTITY;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PyEntity entity = items.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            // position is the index in the flat list, headers included.
            onBindHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);
}
