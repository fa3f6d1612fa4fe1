// Stand-in for Fabric API's DataGeneratorEntrypoint: the `fabric-datagen` entrypoint, run only by a data generation run.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
