/*
 * Finds app classes that extend one of three view or fragment base classes, keeps their names in a
 * shared set, and writes the names still left to a private file. prepareUsedClasses must run
 * first: it fills the set and sets untestedCount to its size. removeTestedClass then shrinks the
 * set while the count stays fixed, so createSummary reports the remaining names out of that first
 * total. One shared instance is reached through getInstance.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import de.talnolor.data.MyCalendar;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Class to track how many fragment classes don't have tests.
 */
public class UntestedClassesCounter {

    public static UntestedClassesCounter instance;

    /**
     * Set only by prepareUsedClasses and never lowered when classes are removed, so it stays the
     * baseline total for the summary.
     */
    public int untestedCount;
    public final HashSet untestedClassNames = new HashSet();

    public static UntestedClassesCounter getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new UntestedClassesCounter();
        }
        return instance;
    }

    /**
     * Lists all untested classes to a summary file.
     *
     * @param context The Application context
     */
    public void createSummary(@NonNull Context context) {
        // With a count of zero, for example before prepareUsedClasses has run, no file is written.
        if (untestedCount > 0) {
            FileOutputStream out = null;
            try {
                // MODE_PRIVATE writes to app-private storage and replaces any existing file with
                // the same name.
                out = context.openFileOutput("memory_leak_test_unused_" + new MyCalendar().getISO8601Date() + ".txt", Context.MODE_PRIVATE);
                StringBuilder writeBuffer = new StringBuilder();
                int cnt;
                int all;
                cnt = untestedClassNames.size();
                all = untestedCount;
                writeBuffer.append("Ungeteste Fragment-Klassen: ");
                writeBuffer.append(cnt);
                writeBuffer.append(" von ");
                writeBuffer.append(all);
                writeBuffer.append("\r\n");
                // HashSet iteration order is not defined, so the names appear in no fixed order.
                for (Object untestedClassName : untestedClassNames) {
                    writeBuffer.append((String) untestedClassName);
                    writeBuffer.append("\r\n");
                }
                out.write(writeBuffer.toString().getBytes());
            } catch (Exception ignored) {
            } finally {
                StreamUtils.closeStream(out);
            }
        }
    }

    /**
     * This function reads the list of classes from assets/allclasses/classes.txt used in the app to create the list of untested classes.
     */
    public void prepareUsedClasses() {
        HashSet untestedClazzNames = untestedClassNames;
        String[] requiredSuperclasses = new String[]{
                "de.talnolor.framework.TalnolorView",
                "androidx.fragment.app.Fragment",
                "android.app.Fragment"
        };
        // Base classes that cannot be loaded are skipped, so only the loadable ones take part in
        // the match.
        LinkedList requiredSuperClassesList = new LinkedList();
        for (String classname : requiredSuperclasses) {
            try {
                requiredSuperClassesList.add(Class.forName(classname));
            } catch (Exception ignored) {
            }
        }
        InputStream in = null;
        InputStreamReader fIn = null;
        BufferedReader bIn = null;
        try {
            in = this.getClass().getClassLoader().getResourceAsStream("assets/allclasses/classes.txt");
            fIn = new InputStreamReader(in);
            bIn = new BufferedReader(fIn);
            String classname = null;
            while ((classname = bIn.readLine()) != null) {
                // A matching line looks like "  Class descriptor  : 'Lcom/x/Foo;'". The prefix up
                // to and including 'L' is 24 characters, so the substring is "com/x/Foo", which
                // becomes "com.x.Foo". Lines without both markers are ignored.
                int rangeStart = classname.indexOf("  Class descriptor  : 'L");
                int rangeEnd = classname.lastIndexOf(";'");
                if ((rangeStart >= 0) && (rangeEnd >= 0)) {
                    classname = classname.substring(rangeStart + 24, rangeEnd).replace('/', '.');
                    try {
                        Class testClass = Class.forName(classname);
                        for (Object requiredSuperclass : requiredSuperClassesList) {
                            Class baseClass = testClass;
                            boolean extend = false;
                            // Compares each superclass up the chain, so indirect subclasses also
                            // match. A class that is itself one of the base classes does not
                            // match, because only superclasses are compared.
                            while ((baseClass != null) && !extend) {
                                if ((requiredSuperclass != null) && requiredSuperclass.equals(baseClass.getSuperclass())) {
                                    extend = true;
                                }
                                baseClass = baseClass.getSuperclass();
                            }
                            // Stops after the first matching base class, so later base classes are
                            // not checked for this class.
                            if (extend) {
                                untestedClazzNames.add(testClass.getCanonicalName());
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            StreamUtils.closeStream(bIn);
            StreamUtils.closeStream(fIn);
            StreamUtils.closeStream(in);
        }
        // Taken after the whole listing is read, so it counts every distinct matched name.
        untestedCount = untestedClazzNames.size();
    }

    /**
     * Removes a class which was tested and thereby is removed from the created summary.
     *
     * @param clazz The tested class.
     */
    public synchronized void removeTestedClass(Class clazz) {
        untestedClassNames.remove(clazz.getCanonicalName());
    }

}
