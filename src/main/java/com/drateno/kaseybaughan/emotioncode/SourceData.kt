/*
 * Builds the app's fixed content from Android resources. theBook assembles the book's chapters in
 * order, and audioBookUrl returns a single URL string. theChart assembles the emotion chart as a
 * header followed by six numbered rows. Each row holds an A cell and a B cell, and makeCell builds
 * each cell from two matching string arrays. Nothing is cached, so each call reads the resources
 * again through the given Context.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context

/**
 * Returns the chapters in reading order: title page, dedication, note to reader, acknowledgements,
 * chapters 1 and 2, and about the author. Only the two numbered chapters have a subtitle. The
 * acknowledgements and about-the-author entries have a null audioURL, so code that reads
 * Book.Chapter must handle a null subtitle and a null audioURL.
 */
fun theBook(context: Context): Book {
    // An entry's place in the array is its reading position. Each fileURL here is the part that
    // ReadChapterFragment puts between the HTML base path and ".html".
    return Book(
        arrayOf(
            Book.Chapter(
                title = context.resources.getString(R.string.book_title_title),
                subtitle = null,
                fileURL = context.resources.getString(R.string.book_title_file_url),
                audioURL = context.resources.getString(R.string.book_title_audio_url)
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_dedication_title),
                subtitle = null,
                fileURL = context.resources.getString(R.string.book_dedication_file_url),
                audioURL = context.resources.getString(R.string.book_dedication_audio_url)
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_note_to_reader_title),
                subtitle = null,
                fileURL = context.resources.getString(R.string.book_note_to_reader_file_url),
                audioURL = context.resources.getString(R.string.book_note_to_reader_audio_url)
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_acknowledgements_title),
                subtitle = null,
                fileURL = context.resources.getString(R.string.book_acknowledgements_file_url),
                audioURL = null
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_chapter_1_title),
                subtitle = context.resources.getString(R.string.book_chapter_1_subtitle),
                fileURL = context.resources.getString(R.string.book_chapter_1_file_url),
                audioURL = context.resources.getString(R.string.book_chapter_1_audio_url)
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_chapter_2_title),
                subtitle = context.resources.getString(R.string.book_chapter_2_subtitle),
                fileURL = context.resources.getString(R.string.book_chapter_2_file_url),
                audioURL = context.resources.getString(R.string.book_chapter_2_audio_url)
            ),
            Book.Chapter(
                title = context.resources.getString(R.string.book_about_the_author_title),
                subtitle = null,
                fileURL = context.resources.getString(R.string.book_about_the_author_file_url),
                audioURL = null
            )
        )
    )
}

/**
 * Reads the single audio_book_url string resource. Unlike a chapter's audioURL, this value is a
 * non-null String.
 */
fun audioBookUrl(context: Context): String {
    return context.resources.getString(R.string.audio_book_url)
}

/**
 * Builds one chart cell of exactly five emotions, pairing nameArray[i] with descArray[i] for i
 * from 0 to 4. Both arrays need at least five items, or the indexing throws
 * ArrayIndexOutOfBoundsException. Items past the fifth are ignored. For example, cell A1 pairs the
 * first entry of cell_a1_emotion_names with the first entry of cell_a1_emotion_descriptions.
 */
fun makeCell(column: String, number: Int, nameArray: Array<String>, descArray: Array<String>): ChartCell {
    return ChartCell(column, number, arrayOf(
        Emotion(nameArray[0], descArray[0]),
        Emotion(nameArray[1], descArray[1]),
        Emotion(nameArray[2], descArray[2]),
        Emotion(nameArray[3], descArray[3]),
        Emotion(nameArray[4], descArray[4])
    ))
}

/**
 * Returns the chart as a flat array. Index 0 is a ChartHeader, and indexes 1 to 6 are rows
 * numbered 1 to 6, so row n sits at index n. Row n takes its organ label from organ_row_n. Its A
 * and B cells come from the cell_an and cell_bn name and description arrays. The column letter and
 * the row number are also passed into each cell.
 */
fun theChart(context: Context): Array<ChartData> {
    return arrayOf(
        ChartHeader(),
        ChartRow(1, context.resources.getString(R.string.organ_row_1),
            makeCell("A", 1, context.resources.getStringArray(R.array.cell_a1_emotion_names), context.resources.getStringArray(R.array.cell_a1_emotion_descriptions)),
            makeCell("B", 1, context.resources.getStringArray(R.array.cell_b1_emotion_names), context.resources.getStringArray(R.array.cell_b1_emotion_descriptions))
        ),
        ChartRow(2, context.resources.getString(R.string.organ_row_2),
            makeCell("A", 2, context.resources.getStringArray(R.array.cell_a2_emotion_names), context.resources.getStringArray(R.array.cell_a2_emotion_descriptions)),
            makeCell("B", 2, context.resources.getStringArray(R.array.cell_b2_emotion_names), context.resources.getStringArray(R.array.cell_b2_emotion_descriptions))
        ),
        ChartRow(3, context.resources.getString(R.string.organ_row_3),
            makeCell("A", 3, context.resources.getStringArray(R.array.cell_a3_emotion_names), context.resources.getStringArray(R.array.cell_a3_emotion_descriptions)),
            makeCell("B", 3, context.resources.getStringArray(R.array.cell_b3_emotion_names), context.resources.getStringArray(R.array.cell_b3_emotion_descriptions))
        ),
        ChartRow(4, context.resources.getString(R.string.organ_row_4),
                makeCell("A", 4, context.resources.getStringArray(R.array.cell_a4_emotion_names), context.resources.getStringArray(R.array.cell_a4_emotion_descriptions)),
                makeCell("B", 4, context.resources.getStringArray(R.array.cell_b4_emotion_names), context.resources.getStringArray(R.array.cell_b4_emotion_descriptions))
        ),
        ChartRow(5, context.resources.getString(R.string.organ_row_5),
                makeCell("A", 5, context.resources.getStringArray(R.array.cell_a5_emotion_names), context.resources.getStringArray(R.array.cell_a5_emotion_descriptions)),
                makeCell("B", 5, context.resources.getStringArray(R.array.cell_b5_emotion_names), context.resources.getStringArray(R.array.cell_b5_emotion_descriptions))
        ),
        ChartRow(6, context.resources.getString(R.string.organ_row_6),
                makeCell("A", 6, context.resources.getStringArray(R.array.cell_a6_emotion_names), context.resources.getStringArray(R.array.cell_a6_emotion_descriptions)),
                makeCell("B", 6, context.resources.getStringArray(R.array.cell_b6_emotion_names), context.resources.getStringArray(R.array.cell_b6_emotion_descriptions))
        )
    )
}
