/*
 * Loads the quiz text from string-array resources when an instance is constructed: one array of
 * question texts and ten arrays of answer options, one per question. Callers index both by
 * question number, and getChoiceN returns option N of that question. An index past the tenth row,
 * or an options array with fewer than six entries, throws ArrayIndexOutOfBoundsException.
 */
package pro.ladybug.test;

import android.content.Context;

public class QuestionLibrary {

    /**
     * Field initializers run in declaration order, so this must stay above the arrays that read
     * resources through it. App.getContext() must already return a non-null context when a
     * QuestionLibrary is created.
     */
    Context mContext = App.getContext();

    public String[] mQuestion = mContext.getResources().getStringArray(R.array.questions);

    /**
     * Row i holds the options for question i, so the order of these rows must match the order of
     * R.array.questions.
     */
    private String[][] mChoices = {
            mContext.getResources().getStringArray(R.array.variants_answers_1),
            mContext.getResources().getStringArray(R.array.variants_answers_2),
            mContext.getResources().getStringArray(R.array.variants_answers_3),
            mContext.getResources().getStringArray(R.array.variants_answers_4),
            mContext.getResources().getStringArray(R.array.variants_answers_5),
            mContext.getResources().getStringArray(R.array.variants_answers_6),
            mContext.getResources().getStringArray(R.array.variants_answers_7),
            mContext.getResources().getStringArray(R.array.variants_answers_8),
            mContext.getResources().getStringArray(R.array.variants_answers_9),
            mContext.getResources().getStringArray(R.array.variants_answers_10)
    };

    public String getQuestion(int index) {

        return mQuestion[index];
    }

    public String getChoice1(int index) {

        return mChoices[index][0];
    }

    public String getChoice2(int index) {

        return mChoices[index][1];
    }

    public String getChoice3(int index) {

        return mChoices[index][2];
    }

    public String getChoice4(int index) {

        return mChoices[index][3];
    }

    public String getChoice5(int index) {

        return mChoices[index][4];
    }

    public String getChoice6(int index) {

        return mChoices[index][5];
    }

}
