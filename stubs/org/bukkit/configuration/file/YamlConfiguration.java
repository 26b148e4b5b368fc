// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration kept as YAML. Item stacks, alone or in arrays, are written as maps and read
 * back as ItemStacks; arrays come back as lists.
 */
public class YamlConfiguration extends FileConfiguration {

    /** Reads the file; a missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object loaded = fromYaml(new Yaml().load(reader));
        if (loaded instanceof Map) {
            config.root = (Map<String, Object>) loaded;
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toYaml(root));
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack item) {
            return item.serialize();
        }
        if (value instanceof Object[] array) {
            value = Arrays.asList(array);
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(toYaml(element)));
            return out;
        }
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((key, element) -> out.put(key, toYaml(element)));
            return out;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map) {
            if (map.containsKey(ItemStack.KEY)) {
                return ItemStack.deserialize((Map<String, Object>) map);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((key, element) -> out.put(String.valueOf(key), fromYaml(element)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(fromYaml(element)));
            return out;
        }
        return value;
    }
}
