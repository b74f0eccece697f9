package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * Static helpers that first take the Config from ReadableConfig.getConfig(), so callers can query
 * any ReadableConfig directly. Each call fetches that config again.
 */
public final class CameraConfigUtil {
   /**
    * Checks whether the given {@code Option} exists in the config.
    *
    * @param config       the config to search the option in.
    * @param valueOption the option to check.
    * @return {@code true} if there is a value associated with this option.
    */
   public static boolean hasOption(ReadableConfig config, @NonNull Config.Option valueOption) {
      Config config2 = config.getConfig();
      return config2.containsOption(valueOption);
   }

   /**
    * Finds all options that belong to a specific namespace and apply to a given matcher.
    *
    * @param config     the config to search options in.
    * @param namespace targeted namespace
    * @param matcher    to determine if the option required
    * @see Config#findOptions(String, Config.OptionMatcher)
    */
   public static void findOptions2(ReadableConfig config, @NonNull String namespace, @NonNull Config.OptionMatcher matcher) {
      Config config2 = config.getConfig();
      // Matches are delivered only through the matcher's callbacks; this method returns nothing.
      config2.findOptions(namespace, matcher);
   }

   /**
    * Retrieves the priority of a given {@link Config.Option}.
    *
    * @param config       the config to search the option in.
    * @param valueOption the option to check.
    * @return the priority value
    */
   @NonNull
   public static Config.OptionPriority getOptionPriority2(ReadableConfig config, @NonNull Config.Option valueOption) {
      Config config2 = config.getConfig();
      return config2.getOptionPriority(valueOption);
   }

   /**
    * Retrieves all priorities with which a given {@link Config.Option} can be retrieved.
    *
    * @param config       the config to search the option in.
    * @param valueOption the option to check.
    * @return a set of {@link Config.OptionPriority}
    * @see Config#getPriorities(Config.Option)
    */
   @NonNull
   public static Set getPriorities2(ReadableConfig config, @NonNull Config.Option valueOption) {
      Config config2 = config.getConfig();
      // The returned Set is raw, so callers must cast its elements to Config.OptionPriority
      // themselves.
      return config2.getPriorities(valueOption);
   }

   /**
    * Returns a set of all the {@link Config.Option}s held by this {@link Config}.
    *
    * @return the set of options contained.
    * @see Config#listOptions()
    */
   @NonNull
   public static Set listOptions2(ReadableConfig config) {
      Config config2 = config.getConfig();
      // The returned Set is raw, so elements come back as Object and need a cast to Config.Option.
      return config2.listOptions();
   }

   /**
    * Retrieves the option value corresponding to the specified {@link Config.Option}.
    *
    * @param config       the config to search the option in.
    * @param valueOption the option to retrieve.
    * @return the stored value for {@code valueOption}.
    */
   @Nullable
   public static Object retrieveOption2(ReadableConfig config, @NonNull Config.Option valueOption) {
      Config config2 = config.getConfig();
      return config2.retrieveOption(valueOption);
   }

   /**
    * Retrieves the option value corresponding to the specified {@link Config.Option},
    * returning a default value if the option is not defined in the config.
    */
   @Nullable
   public static Object retrieveOptionWithDefault(ReadableConfig config, @NonNull Config.Option valueOption, @Nullable Object valueIfMissing) {
      Config config2 = config.getConfig();
      // valueIfMissing may be null. In that case, a missing option and a stored null look the same
      // to the caller.
      return config2.retrieveOption(valueOption, valueIfMissing);
   }

   /**
    * Retrieves the option value of a given {@link Config.Option} with a particular priority.
    *
    * @param config       the config to search the option in.
    * @param valueOption the {@link Config.Option} to retrieve
    * @param priority    priority of the {@link Config.Option} to retrieve
    * @return the stored value with the specific priority.
    * @see Config#retrieveOptionWithPriority(Config.Option, Config.OptionPriority)
    */
   @Nullable
   public static Object retrieveOptionWithPriority2(ReadableConfig config, @NonNull Config.Option valueOption, @NonNull Config.OptionPriority priority) {
      Config config2 = config.getConfig();
      return config2.retrieveOptionWithPriority(valueOption, priority);
   }
}
