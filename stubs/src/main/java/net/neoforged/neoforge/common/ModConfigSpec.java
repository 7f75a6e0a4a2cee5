// Stand-in for NeoForge's ModConfigSpec: commented true/false entries, kept in a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /** Reads each value from the file, first writing in each missing entry with its default and comment. */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            file.load();
            for (BooleanValue value : values) {
                if (!(file.get(value.path) instanceof Boolean)) {
                    file.set(value.path, value.defaultValue);
                    file.setComment(value.path, " " + value.comment);
                }
                value.value = file.get(value.path);
            }
            file.save();
        }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            // The comment is never cleared after a define, so later entries reuse it, where
            // NeoForge's builder applies a comment to the next entry only.
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final String path, comment;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.value = this.defaultValue = defaultValue;
        }

        public Boolean get() {
            // Before load this gives the default, where NeoForge throws.
            return value;
        }
    }
}
