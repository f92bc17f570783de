/*
 * Turns arbitrary values into compact text by recursing through lists and maps. toSafeString
 * starts the walk at depth 0. Map entries are printed in key order as key=value pairs, and entries
 * whose value prints as empty are left out. Nesting deeper than ten levels yields an error marker
 * instead of further recursion.
 */
package analytics;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ObjectToString
{
    /**
     * Starting at depth 0 is what keeps the outermost list or map free of brackets and braces.
     */
    public static String toSafeString(Object objectToStringify)
    {
        return toStringInternal(objectToStringify, 0);
    }

    // Empty, zero and false values become "", nested lists and maps are wrapped in brackets.
    private static String toStringInternal(Object objectToStringify, int currentLevel)
    {
        // A list that contains itself reaches depth 11 and returns this marker instead of
        // overflowing the stack.
        if (currentLevel > 10)

            return "ERROR: Recursive toString calls";
        if (objectToStringify == null)

            return "";
        if (objectToStringify instanceof String)

        {
            String objectString = (String)objectToStringify;
            if (TextUtils.isEmpty(objectString))

                return "";
            else

                return objectToStringify.toString();
        }
        if (objectToStringify instanceof Integer)

        {
            int intValue = ((Integer)objectToStringify).intValue();
            if (intValue == 0)

                return "";
            else

                return objectToStringify.toString();
        }
        if (objectToStringify instanceof Long)

        {
            long longValue = ((Long)objectToStringify).longValue();
            if (longValue == 0L)

                return "";
            else

                return objectToStringify.toString();
        }
        // Both 0.0 and -0.0 compare equal to 0.0 and print as empty; NaN is not equal and prints
        // NaN.
        if (objectToStringify instanceof Double)

        {
            double doubleValue = ((Double)objectToStringify).doubleValue();
            if (doubleValue == 0.0D)

                return "";
            else

                return objectToStringify.toString();
        }
        if (objectToStringify instanceof Boolean)

        {
            boolean boolValue = ((Boolean)objectToStringify).booleanValue();
            if (!boolValue)

                return "";
            else

                return objectToStringify.toString();
        }
        if (objectToStringify instanceof List)

        {
            StringBuilder listBuilder = new StringBuilder();
            // The top level has no brackets: a list holding "a" and the list ("b", "c") prints a,
            // [b, c].
            if (currentLevel > 0)

                listBuilder.append("[");
            int prefixLength = listBuilder.length();
            for (Iterator iterator = ((List)objectToStringify).iterator(); iterator.hasNext();)

            {
                Object element = iterator.next();
                // The separator depends on text already written, not on element count, so leading
                // empty elements add no comma: (0, 5) prints 5, while (5, 0) prints 5 followed by
                // a comma and a space.
                if (listBuilder.length() > prefixLength)

                    listBuilder.append(", ");
                listBuilder.append(toStringInternal(element, currentLevel + 1));
            }

            if (currentLevel > 0)

                listBuilder.append("]");
            return listBuilder.toString();
        }
        if (objectToStringify instanceof Map)

        {
            StringBuilder mapBuilder = new StringBuilder();
            boolean braceOpened = false;
            int contentStart = 0;
            // Copying into a TreeMap sorts the entries by key, so a null or non-comparable key
            // throws here; keys are later cast to String.
            for (Iterator entries = (new TreeMap((Map)objectToStringify)).entrySet().iterator(); entries.hasNext();)

            {
                java.util.Map.Entry entry = (java.util.Map.Entry)entries.next();
                String attributeToStringify = toStringInternal(entry.getValue(), currentLevel + 1);
                // An empty value drops the whole entry, key included, so a=0 and b=x print as b=x.
                if (!TextUtils.isEmpty(attributeToStringify))

                {
                    // The brace is opened lazily on the first kept entry, so a nested map with
                    // nothing kept prints as empty text, not {}.
                    if (currentLevel > 0 && !braceOpened)

                    {
                        mapBuilder.append("{");
                        braceOpened = true;
                        contentStart = mapBuilder.length();
                    }
                    if (mapBuilder.length() > contentStart)

                        mapBuilder.append(", ");
                    mapBuilder.append((String)entry.getKey());
                    mapBuilder.append('=');
                    mapBuilder.append(attributeToStringify);
                }
            }

            if (braceOpened)

                mapBuilder.append("}");
            return mapBuilder.toString();
        } else


        {
            // Other types, such as Float or Short, use their own toString with no empty rule, so
            // Float 0.0 prints 0.0.
            return objectToStringify.toString();
        }
    }
}
