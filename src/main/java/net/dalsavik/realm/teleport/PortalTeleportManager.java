package net.dalsavik.realm.teleport;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.cosmicrpg.mob.scaling.DimensionScalingRegistry;
import net.dalsavik.realm.block.AncientPortalBlock;
import net.dalsavik.realm.block.ModBlocks;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Gestiona el temporizador de entrada, el enfriamiento (cooldown) de colisión y
 * el enlace de portales entre el mundo general y el mundo Ancient.
 */
public class PortalTeleportManager {

    // Almacena el tiempo de estadía acumulado de cada jugador en el portal
    private static final Map<UUID, Integer> DWELL_TICKS = new ConcurrentHashMap<>();

    // Almacena el tiempo de invulnerabilidad/cooldown tras un teletransporte o denegación para evitar bucles
    private static final Map<UUID, Integer> COOLDOWN_TICKS = new ConcurrentHashMap<>();

    // Registra qué jugadores estuvieron dentro del portal este tick
    private static final Set<UUID> PLAYERS_IN_PORTAL_THIS_TICK = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // Duración requerida dentro del portal (40 ticks = 2 segundos)
    public static final int REQUIRED_DWELL_TICKS = 40;

    // Duración del enfriamiento forzado de salida para prevenir el "flasheo" recursivo (100 ticks = 5 segundos)
    public static final int COOLDOWN_DURATION = 100;

    /**
     * Método invocado cada tick en que el jugador está dentro del portal ({@link net.dalsavik.realm.block.AncientPortalBlock}).
     *
     * @param player     Instancia del jugador en el servidor.
     * @param portalPos  Posición del bloque de portal en el mundo de origen.
     */
    public static void onPlayerInsidePortal(class_3222 player, class_2338 portalPos) {
        UUID uuid = player.method_5667();
        // The player is marked before the cooldown check. While they stand in the portal during a
        // cooldown, tickServer keeps their dwell instead of decaying it.
        PLAYERS_IN_PORTAL_THIS_TICK.add(uuid);

        // ── Comprobación de Enfriamiento ──
        if (COOLDOWN_TICKS.getOrDefault(uuid, 0) > 0) {
            // El portal está en modo de recarga tras un TP o una denegación, evitar bucle recursivo inmediato
            return;
        }

        // ── Validación de Acceso Dimensional Espacial ──
        // Omitir las restricciones por completo en el Modo Creativo o Espectador, o si ya están dentro de la dimensión Ancient
        if (!player.method_7337() && !player.method_7325()
                && player.method_37908().method_27983() != ModDimensions.ANCIENT_DIMENSION_KEY) {
            MinecraftServer server = player.method_5682();
            class_3218 targetWorld = server != null ? server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY) : null;

            // If the Ancient world cannot be resolved, no access check is made, and the dwell
            // counting below still runs.
            if (targetWorld != null && !DimensionScalingRegistry.canEnterDimension(player, targetWorld)) {
                // ¡Acceso denegado! Lanzamos el mensaje bloqueado (1 vez cada 2s por el cooldown de abajo) y salimos inmediatamente
                DimensionScalingRegistry.notifyAccessDenied(player, targetWorld);
                // Aplicamos un cooldown de 2 segundos (40 ticks) igual al tiempo de dwell requerido para evitar el spam del chat
                COOLDOWN_TICKS.put(uuid, 40);
                return;
            }
        }

        int currentDwell = DWELL_TICKS.getOrDefault(uuid, 0) + 1;
        DWELL_TICKS.put(uuid, currentDwell);

        // En creativo, el viaje es instantáneo al entrar en contacto con el portal
        int threshold = player.method_7337() ? 1 : REQUIRED_DWELL_TICKS;

        // Verificar si ya se cumplió el tiempo suficiente de estadía
        if (currentDwell >= threshold) {
            executeTeleport(player, portalPos);
            DWELL_TICKS.remove(uuid);
            // The 100-tick cooldown starts after the move, so the destination portal cannot send
            // the player straight back.
            COOLDOWN_TICKS.put(uuid, COOLDOWN_DURATION);
        }
    }

    /**
     * Rutina estática disparada cada tick del servidor para el decaimiento constante de los contadores.
     */
    public static void tickServer() {
        // Descontar enfriamiento de salida (invulnerabilidad momentánea)
        if (!COOLDOWN_TICKS.isEmpty()) {
            // Removal runs before the decrement, so no entry is ever stored at 0. An entry of n
            // disappears after exactly n ticks: 100 reaches 1 after 99 ticks and is removed on the
            // 100th.
            COOLDOWN_TICKS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            COOLDOWN_TICKS.replaceAll((k, v) -> v - 1);
        }

        // Descontar tiempo de dwell en 2 ticks por cada tick físico si el jugador se alejó de la colisión
        if (!DWELL_TICKS.isEmpty()) {
            // Players not marked in the portal this cycle lose 2 dwell ticks per server tick and
            // are dropped once at 2 or less, so 30 ticks of dwell are gone after 15 ticks away.
            // Players still inside keep their value, because onPlayerInsidePortal already added 1
            // for them. This only works if the set is filled by onPlayerInsidePortal before
            // tickServer reads it in the same tick.
            DWELL_TICKS.entrySet().removeIf(entry -> !PLAYERS_IN_PORTAL_THIS_TICK.contains(entry.getKey()) && entry.getValue() <= 2);
            DWELL_TICKS.replaceAll((k, v) -> PLAYERS_IN_PORTAL_THIS_TICK.contains(k) ? v : v - 2);
        }

        PLAYERS_IN_PORTAL_THIS_TICK.clear();
    }

    /** Guarda la coordenada del portal en una dimensión específica dentro de las etiquetas de la entidad del jugador. */
    public static void saveLinkedPortal(class_3222 player, class_2960 dim, class_2338 pos) {
        String prefix = "ancient_portal_" + dim.method_12832() + "_";
        // Old tags with the same prefix are removed first, so each dimension keeps at most one
        // linked portal.
        player.method_5752().removeIf(tag -> tag.startsWith(prefix));
        // For example, position (10, 64, -5) adds the suffix "10_64_-5". Negative numbers use '-',
        // so the split below still gives three parts.
        player.method_5752().add(prefix + pos.method_10263() + "_" + pos.method_10264() + "_" + pos.method_10260());
    }

    /** Recupera la coordenada de un portal en una dimensión dada para enlazarlo y reutilizarlo sin crear uno nuevo. */
    public static class_2338 getLinkedPortal(class_3222 player, class_2960 dim) {
        String prefix = "ancient_portal_" + dim.method_12832() + "_";
        for (String tag : player.method_5752()) {
            if (tag.startsWith(prefix)) {
                try {
                    // A tag that fails to parse is skipped and the loop moves on. The method
                    // returns null only when no tag parses.
                    String[] parts = tag.substring(prefix.length()).split("_");
                    return new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                } catch (Exception ignored) {}
            }
        }
        return null;
    }

    /**
     * Ejecuta la carga de fragmentos, la búsqueda o creación del portal de destino y el registro de llegada
     * para mover al jugador entre el mundo general y la dimensión Ancient.
     *
     * @param player          La entidad del jugador afectado.
     * @param sourcePortalPos Coordenadas del portal de procedencia; su X/Z se usa como destino.
     */
    public static void executeTeleport(class_3222 player, class_2338 sourcePortalPos) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        class_3218 currentWorld = (class_3218) player.method_37908();
        boolean isInRealm = currentWorld.method_27983().equals(ModDimensions.ANCIENT_DIMENSION_KEY);

        // From the Ancient world the target is always the general world. From any other dimension
        // it is always the Ancient world.
        class_5321<class_1937> targetDimKey = isInRealm ? class_1937.field_25179 : ModDimensions.ANCIENT_DIMENSION_KEY;
        class_3218 destinationWorld = server.method_3847(targetDimKey);
        if (destinationWorld == null) return;

        // ── Deshacer Transformación de Morph de forma segura ──
        if (MorphManager.hasMorph(player)) {
            MorphManager.clearMorph(player);
        }

        // ── Guardar el portal de salida vinculado a la dimensión de procedencia ──
        saveLinkedPortal(player, currentWorld.method_27983().method_29177(), sourcePortalPos);

        // ── 1. Usar las mismas coordenadas X/Z del portal de origen en el destino ──
        int targetX = sourcePortalPos.method_10263();
        int targetZ = sourcePortalPos.method_10260();

        // ── 2. Cargar los Chunks de destino antes de encontrar el suelo ──
        int chunkX = targetX >> 4;
        int chunkZ = targetZ >> 4;

        // Cargar el chunk central junto con sus 8 vecinos inmediatos (3x3 chunks = 48x48 bloques de alcance)
        for (int cx = chunkX - 1; cx <= chunkX + 1; cx++) {
            for (int cz = chunkZ - 1; cz <= chunkZ + 1; cz++) {
                // The 3x3 chunk area exactly covers the 16-block search radius. At chunk offset 0,
                // x - 16 falls in chunk cx - 1, and at offset 15, x + 16 falls in chunk cx + 1.
                destinationWorld.method_8402(cx, cz, class_2806.field_12803, true);
            }
        }

        // ── 3. Intentar localizar el portal guardado previamente o uno ya existente en la proximidad ──
        class_2338 destinationPortal = null;

        // a) Primero comprobar si el jugador tiene un portal enlazado en el mundo de destino
        class_2338 storedPortal = getLinkedPortal(player, destinationWorld.method_27983().method_29177());
        if (storedPortal != null) {
            // Cargar el chunk que contiene el portal enlazado
            destinationWorld.method_8402(storedPortal.method_10263() >> 4, storedPortal.method_10260() >> 4, class_2806.field_12803, true);

            // Verificar que el bloque realmente sigue siendo un bloque del portal Ancient
            class_2680 state = destinationWorld.method_8320(storedPortal);
            // If the stored block is no longer an Ancient portal, the radius search is used
            // instead.
            if (state.method_27852(ModBlocks.ANCIENT_PORTAL)) {
                destinationPortal = storedPortal;
            }
        }

        if (destinationPortal == null) {
            // b) De lo contrario, buscar dentro de un radio de 16 bloques en los ejes X/Z centrados en destino
            destinationPortal = findExistingPortal(destinationWorld, targetX, targetZ, 16);
        }

        class_2350.class_2351 portalAxis = class_2350.class_2351.field_11048; // Eje por defecto

        class_2338 destinationSpawnPos;

        if (destinationPortal != null) {
            destinationSpawnPos = destinationPortal;
            // Intentar determinar el eje real de construcción del portal encontrado
            class_2680 portalState = destinationWorld.method_8320(destinationPortal);
            if (portalState.method_28498(AncientPortalBlock.AXIS)) {
                portalAxis = portalState.method_11654(AncientPortalBlock.AXIS);
            }
        } else {
            // ── 4. Si no se encontró ningún portal, construir uno de manera determinista ──
            destinationPortal = generateReturnPortal(destinationWorld, targetX, targetZ, class_2350.class_2351.field_11048);
            destinationSpawnPos = destinationPortal;
            portalAxis = class_2350.class_2351.field_11048;
        }

        // ── 5. Guardar la ubicación del portal de destino en los Command Tags para la vuelta posterior ──
        saveLinkedPortal(player, destinationWorld.method_27983().method_29177(), destinationPortal);

        // ── 6. Calcular los desplazamientos del vector de destino según el eje del portal ──
        // Centramos al jugador en el centro horizontal del bloque inferior del portal encontrado
        double spawnX = destinationSpawnPos.method_10263() + 0.5;
        double spawnY = destinationSpawnPos.method_10264(); // Alineado al nivel del borde de la base del portal
        double spawnZ = destinationSpawnPos.method_10260() + 0.5;

        // Mirar en la dirección correcta del portal
        float targetYaw = (portalAxis == class_2350.class_2351.field_11048) ? 0.0f : 90.0f; // 0 es Sur (Z+), 90 es Oeste (X-)

        // Desplazar ligeramente al jugador (0.6 unidades de profundidad) para evitar colisiones
        if (portalAxis == class_2350.class_2351.field_11048) {
            // Example: portal (10, 70, -5) on the default axis gives a spawn of (10.5, 70, -3.9)
            // with yaw 0.
            spawnZ += 0.6;
        } else {
            spawnX += 0.6;
        }

        // ── 7. Teletransportar a la nueva dimensión ──
        player.method_14251(destinationWorld, spawnX, spawnY, spawnZ, targetYaw, player.method_36455());

        // Restaurar o resetear el movimiento para que caiga suavemente
        player.method_18799(class_243.field_1353);
        player.field_6037 = true;
        player.field_6017 = 0;

        player.method_38785();

        // Reproducir el sonido de portal en la posición destino
        destinationWorld.method_43128(null, spawnX, spawnY, spawnZ, class_3417.field_14716, class_3419.field_15245, 0.8f, 1.0f);
    }

    /**
     * Recorre un área cuadrada de radio dado alrededor del centro, de arriba abajo, en busca
     * de un bloque de portal antiguo que ya exista en el mundo, y devuelve el más bajo de su columna.
     */
    private static class_2338 findExistingPortal(class_3218 world, int centerX, int centerZ, int radius) {
        int minY = Math.max(world.method_31607() + 1, -64);
        int maxY = Math.min(world.method_31600() - 5, 315);

        // Columns are scanned in x, then z, order, and the first match is returned, not the
        // nearest one.
        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                for (int y = maxY; y >= minY; y--) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (world.method_8320(pos).method_27852(ModBlocks.ANCIENT_PORTAL)) {
                        // Encontrar la base inferior de la columna de este portal
                        class_2338 lowest = pos;
                        // This walks down to the lowest block of the column, so arrival height
                        // matches the convention used for generated portals.
                        while (world.method_8320(lowest.method_10074()).method_27852(ModBlocks.ANCIENT_PORTAL)) {
                            lowest = lowest.method_10074();
                        }
                        return lowest;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Determina la altura de la superficie de la columna (o escanea hacia abajo buscando terreno sólido
     * que no sea aire ni líquido) y construye un portal de regreso con su marco de bloques Ancient.
     */
    public static class_2338 generateReturnPortal(class_3218 world, int targetX, int targetZ, class_2350.class_2351 axis) {
        int chunkX = targetX >> 4;
        int chunkZ = targetZ >> 4;
        world.method_8402(chunkX, chunkZ, class_2806.field_12803, true);

        // Escaneo de Heightmap de superficie
        int surfaceY = world.method_8624(class_2902.class_2903.field_13203, targetX, targetZ);
        int bottomY = world.method_31607();
        int topLimit = world.method_31600() - 10;

        class_2338 baseCenter;
        boolean needsPlatform = false;

        // Si la superficie está anulada (simbolizando vacío profundo), o fuera del espacio de construcción seguro
        if (surfaceY <= bottomY + 4 || surfaceY >= topLimit) {
            int startScan = Math.min(world.method_31600() - 5, 256);
            int found = -999;
            for (int y = startScan; y >= bottomY + 1; y--) {
                class_2338 p = new class_2338(targetX, y, targetZ);
                class_2680 st = world.method_8320(p);
                if (!st.method_26215() && !st.method_51176()) {
                    found = y;
                    break;
                }
            }
            if (found != -999) {
                // The portal sits one block above the first solid block found.
                baseCenter = new class_2338(targetX, found + 1, targetZ);
            } else {
                // Sin terreno en la columna. Generamos una plataforma en la altura 64.
                baseCenter = new class_2338(targetX, 64, targetZ);
                needsPlatform = true;
            }
        } else {
            // Asegurar que el portal no nazca demasiado cerca del fondo del mundo
            baseCenter = new class_2338(targetX, Math.max(bottomY + 5, surfaceY), targetZ);
        }

        // ── 1. Colocar plataforma de seguridad perimetral si es necesario ──
        if (needsPlatform || world.method_8320(baseCenter.method_10074()).method_26215()) {
            // Generar una plataforma 6x6 fina de Piedra Ancient para sostener al jugador
            for (int dx = -2; dx <= 3; dx++) {
                for (int dz = -2; dz <= 3; dz++) {
                    world.method_8652(baseCenter.method_10069(dx, -1, dz), ModBlocks.ANCIENT_STONE.method_9564(), 3);
                }
            }
        }

        // ── 2. Vaciar el espacio de superficie (eliminar hierba, flores o estructuras bloqueantes en un área de 6x6x5) ──
        for (int dx = -2; dx <= 3; dx++) {
            for (int dy = 0; dy <= 4; dy++) {
                for (int dz = -2; dz <= 3; dz++) {
                    world.method_8652(baseCenter.method_10069(dx, dy, dz), class_2246.field_10124.method_9564(), 3);
                }
            }
        }

        // ── 3. Construir el marco del portal (4x5 de bloques de marco Ancient) ──
        class_2350 dirRight = (axis == class_2350.class_2351.field_11048) ? class_2350.field_11034 : class_2350.field_11035;
        // The frame spans offsets -1..2 from the base along dirRight and 0..4 upward. That is why
        // the platform and the cleared area run from -2 to 3.
        class_2338 leftBottom = baseCenter.method_10079(dirRight.method_10153(), 1); // Dejar un bloque de holgura

        // Suelo del marco
        for (int i = 0; i < 4; i++) {
            world.method_8652(leftBottom.method_10079(dirRight, i), ModBlocks.ANCIENT_PORTAL_FRAME.method_9564(), 3);
        }
        // Techo del marco (4 de altura desde y)
        for (int i = 0; i < 4; i++) {
            world.method_8652(leftBottom.method_10079(dirRight, i).method_10086(4), ModBlocks.ANCIENT_PORTAL_FRAME.method_9564(), 3);
        }
        // Lado izquierdo
        for (int y = 1; y <= 3; y++) {
            world.method_8652(leftBottom.method_10086(y), ModBlocks.ANCIENT_PORTAL_FRAME.method_9564(), 3);
        }
        // Lado derecho
        for (int y = 1; y <= 3; y++) {
            world.method_8652(leftBottom.method_10079(dirRight, 3).method_10086(y), ModBlocks.ANCIENT_PORTAL_FRAME.method_9564(), 3);
        }

        // ── 4. Rellenar el núcleo (interior del portal con bloques activos de AncientPortalBlock) ──
        class_2680 portalState = ModBlocks.ANCIENT_PORTAL.method_9564().method_11657(AncientPortalBlock.AXIS, axis);
        for (int i = 1; i <= 2; i++) {
            for (int y = 1; y <= 3; y++) {
                world.method_8652(leftBottom.method_10079(dirRight, i).method_10086(y), portalState, 3);
            }
        }

        // Retornar la posición del bloque de portal inferior para el posicionamiento del teletransporte
        return leftBottom.method_10079(dirRight, 1).method_10086(1);
    }
}
