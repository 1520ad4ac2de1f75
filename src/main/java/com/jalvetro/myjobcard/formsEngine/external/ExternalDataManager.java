package com.jalvetro.myjobcard.formsEngine.external;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The external data sources a form has opened; closed when the form is saved.
 */
public class ExternalDataManager {

    private final List<Closeable> sources = new ArrayList<>();

    public void add(Closeable source) {
        sources.add(source);
    }

    public void close() {
        for (Closeable source : sources) {
            try {
                source.close();
            } catch (IOException ignored) {
                // a source that cannot close is dropped anyway
            }
        }
        sources.clear();
    }
}
