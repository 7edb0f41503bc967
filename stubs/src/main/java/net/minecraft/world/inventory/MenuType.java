// Stand-in of Minecraft 1.20.1: a menu kind; the client builds its side of the menu from it.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> constructor;

    public MenuType(IContainerFactory<T> constructor) {
        this.constructor = constructor;
    }

    /** The client's menu: no extra data comes with a plain openMenu. */
    public T create(int containerId, Inventory playerInventory) {
        return constructor.create(containerId, playerInventory, null);
    }
}
