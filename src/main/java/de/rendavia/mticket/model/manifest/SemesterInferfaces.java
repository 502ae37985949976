package de.rendavia.mticket.model.manifest;

/**
 * The semester type of a form (e.g. summer or winter semester): fields that decide it tell the
 * fields that depend on it.
 */
public interface SemesterInferfaces {

    interface SemesterTypeChangedListener {
        void onSemesterTypeChanged(int semesterType);
    }

    interface SemesterTypeChangedProvider {
        boolean addSemesterTypeChangedListener(SemesterTypeChangedListener listener);

        boolean removeSemesterTypeChangedListener(SemesterTypeChangedListener listener);
    }
}
